/*
 * Offers sharing to three social apps from a bottom sheet and reports the chosen row to a
 * ShareListener. show() inflates the layout, sets the title font, renders a hashtag string
 * resource as HTML, wires up the three rows and shows the sheet. Each call creates a new dialog,
 * which dismiss and isShowing then use. Unlike the rate sheet, tapping a row does not close this
 * sheet, so the caller decides when to call dismiss.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;

import app.editor.FontUtils;

import maa.spectrum_photo_editor.R;

public class ShareDialog {
    public Context context;
    public Activity activity;
    public ShareListener listener;
    public BottomSheetDialog dialog;

    public ShareDialog(Context context, Activity activity) {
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

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void show() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        dialog = new BottomSheetDialog(activity);
        View v = inflater.inflate(R.layout.share_dialog, null);

        dialog.setContentView(v);
        // Back presses or outside taps close the sheet without calling any listener method.
        dialog.setCancelable(true);


        TextView title = v.findViewById(R.id.savedLabel);
        title.setTypeface(FontUtils.loadFont(context, "cretype  Caros ExtraBold.otf"));
        TextView hashTag = v.findViewById(R.id.hashtag);
        // From API 24 the hashtag string goes through HtmlCompat.fromHtml with flags 0; older
        // releases use the one-argument Html.fromHtml. Either way the string is rendered as HTML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            hashTag.setText(HtmlCompat.fromHtml(StringUtils.getString(R.string.hashtag), 0));
        } else {
            hashTag.setText(Html.fromHtml(StringUtils.getString(R.string.hashtag)));
        }


        // Each row is a LinearLayout whose click is forwarded without arguments. The listener
        // field is read when the click happens, so setListener may be called after show but must
        // be called before any tap.
        LinearLayout facebook = v.findViewById(R.id.facebook);
        LinearLayout instagram = v.findViewById(R.id.instagram);
        LinearLayout whatsapp = v.findViewById(R.id.whatsapp);


        facebook.setOnClickListener(view -> listener.onFacebook());

        instagram.setOnClickListener(view -> listener.onInstagram());

        whatsapp.setOnClickListener(view -> listener.onWhatsapp());

        // The parent exists only after setContentView. A full-screen peek height opens the sheet
        // at full size.
        BottomSheetBehavior.from((View) v.getParent()).setPeekHeight(ScreenUtils.getScreenHeight());

        // Showing is skipped while the activity is finishing.
        if (!activity.isFinishing() && !isShowing()) {
            dialog.show();
        }
    }


    public interface ShareListener {
        void onWhatsapp();

        void onFacebook();

        void onInstagram();
    }


}
