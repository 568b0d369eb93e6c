/*
 * Turns slider progress values into a GPUImage filter chain. mapRange maps a 0 to 100 progress
 * value linearly onto a filter's own range. buildEffectStack uses it for each slider to add nine
 * filters in a fixed order: contrast, brightness, saturation, hue, vibrance, highlight/shadow,
 * white balance, sharpen and haze. The group applies filters in the order they are added, so
 * reordering the calls changes the output image.
 */
package app.editor;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public class EffectBuilder {


    /**
     * The mapping is linear and not clamped: 0 gives min, 100 gives max, and 50 gives the
     * midpoint. For example, 50 over -0.5..0.5 gives 0, and 75 over 0..2 gives 1.5. Values outside
     * 0 to 100 go past the ends, and the float arithmetic avoids integer division.
     */
    public static float mapRange(int progress, float min, float max) {
        return min + (((max - min) * progress) / 100);
    }

    /**
     * Float parameters are cast to int before mapping, so fractions are dropped. For example, a
     * contrast of 49.9 is treated as 49 and maps to 0.98.
     */
    public static GPUImageFilterGroup buildEffectStack(float vibrance,
                                                        int hue,
                                                        float contrast,
                                                        float brightness,
                                                        float saturation,
                                                        int shadow,
                                                        float temperature,
                                                        float sharpen,
                                                        float distanceHaze,
                                                        float slopeHaze) {
        GPUImageFilterGroup effectStack = new GPUImageFilterGroup();
        // Contrast
        effectStack.addFilter(new GPUImageContrastFilter(mapRange((int) contrast, 0, 2)));
        // Brightness
        effectStack.addFilter(new GPUImageBrightnessFilter(mapRange((int) brightness, -0.5f, 0.5f)));
        // Saturation
        effectStack.addFilter(new GPUImageSaturationFilter(mapRange((int) saturation, 0, 2)));
        //Hue
        effectStack.addFilter(new GPUImageHueFilter(mapRange(hue, 0, 360)));
        // Vibrance
        effectStack.addFilter(new GPUImageVibranceFilter(mapRange((int) vibrance, -1.2f, 1.2f)));
        // Shadow
        effectStack.addFilter(new GPUImageHighlightShadowFilter(mapRange(shadow, 0, 1), 1));
        //Temperature
        effectStack.addFilter(new GPUImageWhiteBalanceFilter(mapRange((int) temperature, 4000, 8000), mapRange((int) saturation, 0, -2)));
        // Sharpen
        effectStack.addFilter(new GPUImageSharpenFilter(mapRange((int) sharpen, 0, 2)));
        // Haze
        GPUImageHazeFilter hazeFilter = new GPUImageHazeFilter();
        // Distance and slope both map onto -0.3..0.3, so 50 gives 0 for each.
        hazeFilter.setDistance(mapRange((int) distanceHaze, -0.3f, 0.3f));
        hazeFilter.setSlope(mapRange((int) slopeHaze, -0.3f, 0.3f));
        effectStack.addFilter(hazeFilter);
        // A new group is built on every call, so no filter instance is shared between stacks.
        return effectStack;
    }


}
