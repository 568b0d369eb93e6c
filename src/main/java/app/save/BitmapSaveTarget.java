/*
 * Receives a bitmap loaded by Glide, saves it as a JPEG on a background scheduler, and reports the
 * result on the main thread through the activity's dialogs. The loading dialog must already have
 * been shown, since its label is rewritten here, and it is dismissed on both success and failure.
 * A successful save stores the file path on the activity, asks the system to scan the file, shows
 * a toast, loads an interstitial ad and opens the share dialog.
 */
package app.save;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import common.async.lite.task.BackgroundTask;
import common.async.lite.task.TaskCallback;
import common.async.lite.task.scheduler.TaskSchedulers;

import app.editor.BitmapSaver;

import java.io.File;

import maa.spectrum_photo_editor.R;
import maa.spectrum_photo_editor.ui.activities.MainActivity;

public class BitmapSaveTarget extends CustomTarget<Bitmap> {

    public final MainActivity activity;


    public BitmapSaveTarget(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // setLabel only works after show() has been called on this loading dialog.
        MainActivity.getLoadingDialog(activity).setLabel(StringUtils.getString(R.string.saving));
        BackgroundTask<File> saveTask = BackgroundTask.create(
                emitter -> {
                    try {
                        // Preparing the bitmap with MainActivity.prepareBitmap and compressing it
                        // both run inside the task body, and any exception from either is sent to
                        // onError.
                        emitter.onSuccess(BitmapSaver.saveBitmap(MainActivity.prepareBitmap(activity, resource), Bitmap.CompressFormat.JPEG));
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                });
        // Both schedulers are set before subscribe. The work runs on the io scheduler, and the
        // callbacks arrive on the main thread, where dialogs and toasts may be touched.
        saveTask.subscribeOn(TaskSchedulers.io());
        saveTask.observeOn(TaskSchedulers.mainThread());
        saveTask.subscribe(new TaskCallback<File>() {
                    @Override
                    public void onError(Throwable th) {
                        // No path is stored and no share dialog appears.
                        Log.e("SPECTRE", "Save throw error : " + th.getMessage());
                        MainActivity.getLoadingDialog(activity).dismiss();
                        ToastUtils.showShort(StringUtils.getString(R.string.save_failed));
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The path is stored before the share dialog opens, so the share handlers
                        // can read it.
                        MainActivity.setSavedImagePath(activity, file.getAbsolutePath());
                        if (MainActivity.getLoadingDialog(activity) != null) {
                            if (MainActivity.getLoadingDialog(activity).isShowing()) {
                                MainActivity.getLoadingDialog(activity).dismiss();
                            }
                        }
                        FileUtils.notifySystemToScan(file);
                        ToastUtils.showShort(StringUtils.getString(R.string.saved));
                        // AdManager.loadAd shows the ad by itself once it finishes loading.
                        MainActivity.getAdManager(activity).loadAd();
                        // The share dialog opens only if it exists and is not already showing.
                        if (MainActivity.getShareDialog(activity) != null) {
                            if (!MainActivity.getShareDialog(activity).isShowing()) {
                                MainActivity.getShareDialog(activity).show();
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
