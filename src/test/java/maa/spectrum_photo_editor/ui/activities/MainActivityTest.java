/*
 * Robolectric tests of the photo editor screen, each starting from an editor opened on a freshly
 * written 400×200 PNG and driven by clicks and slider moves, then checking view visibility, stored
 * adjustment values and the filter stack held by the preview view. The static helpers are shared
 * with the other test classes: openEditor builds the editor and waits for it, await pumps the main
 * looper until a condition holds, toast reads the latest toast text, and stages flattens a filter
 * group to strings so that stacks can be compared by value. setUp runs before each test, so every
 * test gets its own editor.
 */
package maa.spectrum_photo_editor.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.editor.EffectPresets;
import app.editor.adapter.FilterAdapter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import maa.spectrum_photo_editor.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new instance for every test, set in setUp.
     */
    private MainActivity editor;

    /**
     * Idles the main looper until the condition holds; Glide and the background tasks deliver there.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline; once it passes, the assertion fails the test instead of looping
        // forever.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Running the queued main-thread work lets posted results land; the short sleep gives
            // background threads time between checks.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Launches the editor with the image path in the "path" extra and returns once the filter
     * adapter exists and the preview is visible, so callers can touch both at once.
     */
    static MainActivity openEditor() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A new BufferedImage is all black; the tests check only its 400×200 size.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", image);
        MainActivity editor = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("path", image.getPath())).setup().get();
        await(() -> editor.filterAdapter != null && editor.gpuImageView.getVisibility() == View.VISIBLE);
        return editor;
    }

    /**
     * The text of the latest toast; utilcodex's ToastUtils shows it in a view of its own.
     */
    static String toast() {
        // Reads the standard message TextView inside the toast's own view instead of the toast's
        // text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Each stage of a filter stack as its class and the values it keeps.
     */
    static List<String> stages(GPUImageFilterGroup group) throws IllegalAccessException {
        // Each stage string is the simple class name followed by name=value for each public field,
        // read by reflection, e.g. "GPUImageHazeFilter distance=0.0 slope=0.3".
        List<String> stages = new ArrayList<>();
        // Filters are walked in group order, so two lists are equal only when the stages match in
        // order as well as in value.
        for (GPUImageFilter filter : group.filters) {
            StringBuilder stage = new StringBuilder(filter.getClass().getSimpleName());
            for (Field field : filter.getClass().getFields()) {
                stage.append(' ').append(field.getName()).append('=').append(field.get(filter));
            }
            stages.add(stage.toString());
        }
        return stages;
    }

    @Before
    public void setUp() throws Exception {
        editor = openEditor();
    }

    @Test
    public void opensImageWithThumbnailsAndHueSlider() {
        // The source bitmap keeps the full 400×200 of the written file, while thumbnails are
        // 160×80, the same 2:1 shape.
        assertEquals(400, editor.sourceBitmap.getWidth());
        assertEquals(200, editor.sourceBitmap.getHeight());
        // The wrapper around the preview takes the measured size of the temporary image view.
        assertEquals(editor.tempImageView.getMeasuredWidth(), editor.imageWrapper.getLayoutParams().width);
        assertEquals(editor.tempImageView.getMeasuredHeight(), editor.imageWrapper.getLayoutParams().height);
        // Ten filter presets and nine adjustment tools, with preset 0 selected at the start.
        assertEquals(10, editor.filterAdapter.getItemCount());
        assertEquals(160, editor.filterThumbnails.get(9).getWidth());
        assertEquals(80, editor.filterThumbnails.get(9).getHeight());
        assertEquals(0, FilterAdapter.getSelectedPosition(editor.filterAdapter));
        assertEquals(9, editor.adjustAdapter.getItemCount());
        // The edit panel opens on the hue tool, with its slider shown and the value text at 0.
        assertEquals(View.VISIBLE, editor.editPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.hueSeekBar.getVisibility());
        assertEquals("0", editor.valueText.getText().toString());
    }

    /**
     * Scrolls the row into view and waits for its holder, because a RecyclerView binds holders
     * only for positions that are laid out.
     */
    private View item(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void presetTapMovesCheckSetsValuesAndRebuildsPreview() throws Exception {
        // Bottom bar item 0 switches to the preset list.
        editor.bottomBar.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, editor.filtersRecyclerView.getVisibility());

        item(editor.filtersRecyclerView, 1).performClick();
        // Tapping preset 1 leaves the ad unloaded; tapping preset 4, whose row shows an ad label,
        // loads it.
        assertTrue(!editor.adManager.ad.isLoaded());
        item(editor.filtersRecyclerView, 4).performClick();
        ShadowLooper.idleMainLooper();
        // The check mark moves from the earlier tapped row to the new one.
        assertEquals(View.VISIBLE, item(editor.filtersRecyclerView, 4).findViewById(R.id.checked).getVisibility());
        assertEquals(View.GONE, item(editor.filtersRecyclerView, 1).findViewById(R.id.checked).getVisibility());
        assertEquals(View.VISIBLE, item(editor.filtersRecyclerView, 4).findViewById(R.id.adLabel).getVisibility());
        assertTrue(editor.adManager.ad.isLoaded());

        // Preset 4 is (14, 48, 43, 59, 79, 52, 41, 100, 63, 2).
        assertEquals(14, editor.hue);
        // Float fields are compared with a delta of 0, so they must match exactly.
        assertEquals(48, editor.vibrance, 0);
        assertEquals(59, editor.contrast, 0);
        assertEquals(100, editor.temperature, 0);
        assertEquals(63, editor.shadow);
        assertEquals(2, editor.sharpen, 0);
        // The sliders are moved to the preset's values as well as the fields.
        assertEquals(100, editor.temperatureSeekBar.getProgress());
        assertEquals(41, editor.slopeHazeSeekBar.getProgress());
        // The preview's stack must equal, stage by stage, the one that EffectPresets builds for
        // preset 4.
        assertEquals(stages(EffectPresets.createEffectStacks().get(4)), stages((GPUImageFilterGroup) editor.gpuImageView.filter));
    }

    @Test
    public void untouchedPresetLeavesThePhotoAsItIs() throws Exception {
        // Preset 0 gives neutral values, so contrast and highlights sit at 1.0 while brightness,
        // hue, vibrance, shadows, sharpness and haze sit at 0.0; stages 2 and 6 are not checked.
        editor.applyValues(EffectPresets.getEffects().get(0));
        List<String> stages = stages((GPUImageFilterGroup) editor.gpuImageView.filter);
        // The indexes fix the stack order: contrast, brightness, hue at 3, vibrance,
        // highlight/shadow, sharpen at 7, haze at 8.
        assertEquals("GPUImageContrastFilter contrast=1.0", stages.get(0));
        assertEquals("GPUImageBrightnessFilter brightness=0.0", stages.get(1));
        assertEquals("GPUImageHueFilter hue=0.0", stages.get(3));
        assertEquals("GPUImageVibranceFilter vibrance=0.0", stages.get(4));
        assertEquals("GPUImageHighlightShadowFilter shadows=0.0 highlights=1.0", stages.get(5));
        assertEquals("GPUImageSharpenFilter sharpness=0.0", stages.get(7));
        assertEquals("GPUImageHazeFilter distance=0.0 slope=0.0", stages.get(8));
    }

    @Test
    public void toolTapShowsItsSliderAndMovingItRerendersThePreview() throws Exception {
        // Bottom bar item 1 opens the adjustment tools. Tool 5 is haze, which shows two sliders in
        // a panel of its own and hides the single value text.
        editor.bottomBar.getChildAt(1).performClick();
        item(editor.adjustRecyclerView, 5).performClick();
        assertEquals(View.VISIBLE, editor.hazePanel.getVisibility());
        assertEquals(View.VISIBLE, editor.distanceHazeSeekBar.getVisibility());
        assertEquals(View.VISIBLE, editor.slopeHazeSeekBar.getVisibility());
        assertEquals(View.GONE, editor.valueText.getVisibility());
        assertEquals("50", editor.distanceHazeText.getText().toString());

        // Slope slider 100 becomes a filter slope of 0.3, while distance stays 0.0.
        editor.slopeHazeSeekBar.setProgress(100);
        assertEquals(100, editor.slopeHaze, 0);
        assertEquals("100", editor.slopeHazeText.getText().toString());
        assertEquals("GPUImageHazeFilter distance=0.0 slope=0.3", stages((GPUImageFilterGroup) editor.gpuImageView.filter).get(8));

        // Switching to tool 2 (brightness) hides the haze panel but keeps the haze stage already
        // set.
        item(editor.adjustRecyclerView, 2).performClick();
        assertEquals(View.VISIBLE, editor.brightnessSeekBar.getVisibility());
        assertEquals(View.GONE, editor.hazePanel.getVisibility());
        editor.brightnessSeekBar.setProgress(100);
        assertEquals("100", editor.valueText.getText().toString());
        // Brightness slider 100 becomes 0.5 in the filter.
        assertEquals("GPUImageBrightnessFilter brightness=0.5", stages((GPUImageFilterGroup) editor.gpuImageView.filter).get(1));
        assertEquals("GPUImageHazeFilter distance=0.0 slope=0.3", stages((GPUImageFilterGroup) editor.gpuImageView.filter).get(8));
    }

    @Test
    public void contrastAtElevenOrLessSnapsToZeroAndKeepsTheValue() throws Exception {
        // Tool 3 is contrast. A slider position of 11 is pushed back to 0, but the stored contrast
        // keeps its last value of 70 and the preview still has a filter.
        item(editor.adjustRecyclerView, 3).performClick();
        editor.contrastSeekBar.setProgress(70);
        assertEquals(70, editor.contrast, 0);
        editor.contrastSeekBar.setProgress(11);
        assertEquals(0, editor.contrastSeekBar.getProgress());
        assertEquals(70, editor.contrast, 0);
        assertNotNull(editor.gpuImageView.filter);
    }

    @Test
    public void saveThatCannotWriteClosesTheSheetAndSaysSo() throws Exception {
        // A plain file named Spectre under Pictures takes the place of the save folder, so the
        // save cannot write there.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        assertTrue(new File(pictures, "Spectre").createNewFile());
        editor.saveButton.performClick();
        // Waits for the loading dialog to close, then checks the failure toast, that no saved path
        // was recorded and that the share sheet stayed shut.
        await(() -> !editor.loadingDialog.isShowing());
        assertEquals("Could not save the photo", toast());
        assertNull(editor.imagePath);
        assertFalse(editor.shareDialog.isShowing());
    }
}
