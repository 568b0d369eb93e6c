/*
 * Asks the user to rate the app in a bottom sheet with two buttons. Each button reports to a
 * RateListener and then closes the sheet. Each show() call builds a new dialog, and isShowing
 * reads the latest one; it returns false before the first show(). setListener must come before a
 * button tap, because the handlers call the listener without a null check.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.blankj.utilcode.util.ScreenUtils;

import app.editor.FontUtils;

import maa.spectrum_photo_editor.R;

public class RateDialog {
    public Context context;
    public Activity activity;
    public RateListener listener;
    public BottomSheetDialog dialog;

    public RateDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void setListener(RateListener listener) {
        this.listener = listener;
    }

    public void show() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        dialog = new BottomSheetDialog(activity);
        View v = inflater.inflate(R.layout.rate_dialog, null);

        dialog.setContentView(v);
        // The sheet is not cancelable, so back presses and outside taps do nothing and only the
        // two buttons close it.
        dialog.setCancelable(false);
        Button notNow = v.findViewById(R.id.notNow);
        Button rate = v.findViewById(R.id.rate);

        TextView title = v.findViewById(R.id.savedLabel);
        title.setTypeface(FontUtils.loadFont(context, "cretype  Caros ExtraBold.otf"));

        notNow.setOnClickListener(view -> {
            // The listener runs before the sheet closes.
            listener.onNotNow();
            dialog.dismiss();
        });

        rate.setOnClickListener(view -> {
            listener.onRate();
            dialog.dismiss();
        });

        // The parent exists only after setContentView. A full-screen peek height opens the sheet
        // at full size.
        BottomSheetBehavior.from((View) v.getParent()).setPeekHeight(ScreenUtils.getScreenHeight());

        // Showing is skipped while the activity is finishing, since its window can no longer host
        // the sheet.
        if (!activity.isFinishing() && !isShowing()) {
            dialog.show();
        }

    }

    public interface RateListener {

        void onRate();

        void onNotNow();
    }
}
