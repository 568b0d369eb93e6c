/*
 * Shows a bottom sheet with a three-column grid of sample image URLs and passes the tapped URL to
 * an ExampleListener. Each show() call builds a new BottomSheetDialog and stores it in dialog, and
 * dismiss() and isShowing() read that field. Before the first show(), dismiss() does nothing and
 * isShowing() returns false. setListener must be called before the user can tap an image, because
 * the tap handler calls the listener directly.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.blankj.utilcode.util.ScreenUtils;

import app.editor.FontUtils;
import app.editor.SampleImages;
import app.editor.ViewUtils;
import app.editor.adapter.ImageListAdapter;

import maa.spectrum_photo_editor.R;

public class ExampleDialog {
    public Context context;
    public Activity activity;
    public ExampleListener listener;
    public BottomSheetDialog dialog;

    public ExampleDialog(Context context, Activity activity) {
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

    public void setListener(ExampleListener listener) {
        this.listener = listener;
    }

    public void show() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // This replaces any earlier dialog, so a later dismiss() reaches only this one.
        dialog = new BottomSheetDialog(activity);
        View v = inflater.inflate(R.layout.example_dialog, null);

        dialog.setContentView(v);
        dialog.setCancelable(true);


        TextView title = v.findViewById(R.id.savedLabel);
        title.setTypeface(FontUtils.loadFont(context, "cretype  Caros ExtraBold.otf"));


        RecyclerView recyclerView = v.findViewById(R.id.exampleRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(ViewUtils.createGridLayoutManager(context, 3));
        // The sheet is dismissed first, and then the listener gets the URL of the tapped cell.
        recyclerView.setAdapter(new ImageListAdapter(context, SampleImages.getSampleImageUrls(), s -> {
            dismiss();
            listener.onSelected(s);
        }));

        // v only has a parent after setContentView, so this must follow it. Setting the peek
        // height to the full screen height opens the sheet at full size instead of a partial peek.
        BottomSheetBehavior.from((View) v.getParent()).setPeekHeight(ScreenUtils.getScreenHeight());

        // The dialog is not shown while the activity is finishing, because it could not attach to
        // a window that is going away.
        if (!activity.isFinishing() && !isShowing()) {
            dialog.show();
        }
    }

    public interface ExampleListener {
        void onSelected(String imageUrl);
    }
}
