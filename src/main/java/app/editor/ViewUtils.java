package app.editor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.widget.ImageViewCompat;

import maa.spectrum_photo_editor.utils.HorizontalLayoutManager;

public class ViewUtils {

    /**
     * clearTint and setTint both go through ImageViewCompat.setImageTintList, passing null or a single-color list.
     * ToolAdapter uses them to switch icons between selected and unselected.
     */
    public static void clearTint(ImageView imageView) {
        ImageViewCompat.setImageTintList(imageView, null);
    }

    public static RecyclerView.LayoutManager createHorizontalLayoutManager(Context context) {
        return new HorizontalLayoutManager(context, false);
    }

    public static RecyclerView.LayoutManager createGridLayoutManager(Context context,int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }

    public static void setTint(ImageView imageView, int color) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color));
    }
}
