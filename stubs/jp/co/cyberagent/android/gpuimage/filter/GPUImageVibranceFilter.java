/*
 * Stand-in for the GPUImage library (jp.co.cyberagent.android:gpuimage:2.1.0 has the same names for a
 * device build). GPUImage draws with OpenGL, which the Robolectric host lacks: this renderer keeps the
 * filters and their values, and a render returns a copy of the input. Only the members the app calls.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageVibranceFilter extends GPUImageFilter {
    public final float vibrance;

    public GPUImageVibranceFilter(float vibrance) {
        this.vibrance = vibrance;
    }
}
