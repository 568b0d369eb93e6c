/*
 * Robolectric tests that pin three editor rules with exact numbers. The first is how
 * BitmapUtils.fitBitmap shrinks a bitmap to a maximum side. The second is how
 * EffectBuilder.buildEffectStack turns slider values into filter parameters. The third is which
 * positions AdManager.isAdPosition marks for an ad.
 */
package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    @Test
    public void fitBitmapScalesTheLongerSideDownToFit() {
        // The longer side lands on the limit and the ratio is kept. At 1000, 4000x3000 scales by
        // 0.25 to 1000x750. At 160, 200x400 scales by 0.4 to 80x160, and a 300x300 square becomes
        // 160x160.
        assertSize(1000, 750, BitmapUtils.fitBitmap(Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888), 1000));
        assertSize(80, 160, BitmapUtils.fitBitmap(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888), 160));
        assertSize(160, 160, BitmapUtils.fitBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888), 160));
        Bitmap small = Bitmap.createBitmap(150, 100, Bitmap.Config.ARGB_8888);
        // A bitmap whose longer side is at or under the limit comes back as the same instance.
        // This holds for landscape, portrait and an exact 160 square alike.
        assertSame(small, BitmapUtils.fitBitmap(small, 160));
        Bitmap smallPortrait = Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888);
        assertSame(smallPortrait, BitmapUtils.fitBitmap(smallPortrait, 160));
        Bitmap smallSquare = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        assertSame(smallSquare, BitmapUtils.fitBitmap(smallSquare, 160));
    }

    @Test
    public void effectStackMapsEachValueOntoItsStage() {
        // The order MainActivity passes: vibrance, hue, contrast, brightness, saturation, shadow,
        // temperature, sharpen, distance haze, slope haze.
        List<GPUImageFilter> stages = EffectBuilder.buildEffectStack(100, 180, 25, 75, 0, 50, 100, 50, 0, 100).filters;
        // Ten values yield nine stages because distance haze and slope haze share one haze filter.
        // The stages also run in a different order from the arguments.
        assertEquals(9, stages.size());
        // Contrast 25 gives 0.5, brightness 75 gives 0.25 and saturation 0 gives 0.
        assertEquals(0.5f, ((GPUImageContrastFilter) stages.get(0)).contrast, 1e-5);
        assertEquals(0.25f, ((GPUImageBrightnessFilter) stages.get(1)).brightness, 1e-5);
        assertEquals(0f, ((GPUImageSaturationFilter) stages.get(2)).saturation, 1e-5);
        // mapRange reads every value as 0..100, hue too, whose slider runs to 360.
        assertEquals(648f, ((GPUImageHueFilter) stages.get(3)).hue, 1e-5);
        // Vibrance 100 gives 1.2, and shadow 50 gives shadows 0.5 with highlights 1. Temperature
        // 100 gives 8000 with tint 0, sharpen 50 gives 1, and the two haze ends give -0.3 and 0.3.
        assertEquals(1.2f, ((GPUImageVibranceFilter) stages.get(4)).vibrance, 1e-5);
        assertEquals(0.5f, ((GPUImageHighlightShadowFilter) stages.get(5)).shadows, 1e-5);
        assertEquals(1f, ((GPUImageHighlightShadowFilter) stages.get(5)).highlights, 1e-5);
        assertEquals(8000f, ((GPUImageWhiteBalanceFilter) stages.get(6)).temperature, 1e-5);
        assertEquals(0f, ((GPUImageWhiteBalanceFilter) stages.get(6)).tint, 1e-5);
        assertEquals(1f, ((GPUImageSharpenFilter) stages.get(7)).sharpness, 1e-5);
        assertEquals(-0.3f, ((GPUImageHazeFilter) stages.get(8)).distance, 1e-5);
        assertEquals(0.3f, ((GPUImageHazeFilter) stages.get(8)).slope, 1e-5);
    }

    @Test
    public void onlyPositionsTwoFourAndEightShowAnAd() {
        // Positions 2, 4 and 8 show an ad while 0, 1 and 6 do not, so the rule is not simply every
        // even position.
        assertTrue(AdManager.isAdPosition(2));
        assertTrue(AdManager.isAdPosition(4));
        assertTrue(AdManager.isAdPosition(8));
        assertFalse(AdManager.isAdPosition(0));
        assertFalse(AdManager.isAdPosition(1));
        assertFalse(AdManager.isAdPosition(6));
    }
}
