/*
 * Shows a bottom sheet with one text label and lets the text change while the sheet is open.
 * show(text) creates a new dialog and keeps the label view in a field, and setLabel rewrites that
 * same view, so setLabel only works after show has run at least once. dismiss and isShowing act on
 * the dialog from the latest show call.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.blankj.utilcode.util.ScreenUtils;

import app.editor.FontUtils;

import maa.spectrum_photo_editor.R;

public class LoadingDialog {
    public Context context;
    public Activity activity;
    public TextView label;
    public BottomSheetDialog dialog;

    public LoadingDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void show(String text) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        dialog = new BottomSheetDialog(activity);
        View v = inflater.inflate(R.layout.loading_dialog, null);

        dialog.setContentView(v);
        dialog.setCancelable(true);

        if (v != null) {
            // The label is kept in a field so that setLabel can replace the text later without
            // inflating again.
            label = v.findViewById(R.id.label);
            label.setTypeface(FontUtils.loadFont(context, "cretype  Caros ExtraBold.otf"));
            label.setText(text);
            // The parent exists only after setContentView. A peek height of the full screen lets
            // the sheet open fully instead of partly.
            BottomSheetBehavior.from((View) v.getParent()).setPeekHeight(ScreenUtils.getScreenHeight());

            // Showing is skipped for a finishing activity, whose window can no longer host a
            // dialog.
            if (!activity.isFinishing() && !isShowing()) {
                dialog.show();
            }
        }

    }

    public void setLabel(String text) {
        label.setText(text);
    }

}
