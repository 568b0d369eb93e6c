/*
 * Stand-in for the GPUImage library (jp.co.cyberagent.android:gpuimage:2.1.0 has the same names for a
 * device build). GPUImage draws with OpenGL, which the Robolectric host lacks: this renderer keeps the
 * filters and their values, and a render returns a copy of the input. Only the members the app calls.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    public enum ScaleType { CENTER_INSIDE, CENTER_CROP }

    public GPUImageFilter filter = new GPUImageFilter();
    public Bitmap image;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        image = bitmap;
        return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
    }

    public void deleteImage() {
        image = null;
    }
}
