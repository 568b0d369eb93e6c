package app.save;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import d.a.a.a.e_2;
import d.a.a.a.n;
import d.a.a.a.p;
import d.b.a.r.j.c_2;
import d.b.a.r.k.b;
import d.d.a.a.a;
import d.d.a.a.d_2;

import app.editor.BitmapSaver;

import java.io.File;

import maa.spectrum_photo_editor.R;
import maa.spectrum_photo_editor.ui.activities.MainActivity;

public class BitmapSaveTarget extends c_2<Bitmap> {

    public final MainActivity activity;


    public BitmapSaveTarget(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Bitmap resource, b<? super Bitmap> transition) {
        MainActivity.getLoadingDialog(activity).setLabel(n.b(R.string.saving));
        a saveTask = a.c(
                e -> {
                    try {
                        e.c(BitmapSaver.saveBitmap(MainActivity.prepareBitmap(activity, resource), Bitmap.CompressFormat.JPEG));
                    } catch (Exception errorable) {
                        e.b(errorable);
                    }
                });
        saveTask.f(d.d.a.a.f.c_2.a());
        saveTask.e(d.d.a.a.f.c_2.b());
        saveTask.d(new d_2<File>() {
                    @Override
                    public void c(Throwable th) {
                        // Only logs; on this path the loading dialog is not dismissed and no share
                        // dialog appears.
                        Log.e("SPECTRE", "Save throw error : " + th.getMessage());
                    }

                    @Override
                    public void a(File file) {
                        // The saved path is stored on the activity before any dialog or ad work
                        // runs.
                        MainActivity.setSavedImagePath(activity, file.getAbsolutePath());
                        if (MainActivity.getLoadingDialog(activity) != null) {
                            if (MainActivity.getLoadingDialog(activity).isShowing()) {
                                MainActivity.getLoadingDialog(activity).dismiss();
                            }
                        }
                        e_2.a(file);
                        p.l(n.b(R.string.saved));
                        // Each successful save starts an ad load, and AdManager shows the ad as
                        // soon as it loads.
                        MainActivity.getAdManager(activity).loadAd();
                        // Shown only if it exists and is not already visible, so repeated saves do
                        // not reopen it.
                        if (MainActivity.getShareDialog(activity) != null) {
                            if (!MainActivity.getShareDialog(activity).isShowing()) {
                                MainActivity.getShareDialog(activity).show();
                            }
                        }
                    }
                });
    }

    @Override
    public void f(Drawable placeholder) {

    }
}
