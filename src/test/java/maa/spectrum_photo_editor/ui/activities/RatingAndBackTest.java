/*
 * Tests the rating prompt that the editor shows after a delay, and the back button. Setup launches
 * an editor and then clears SPUtils' default preferences, so each test starts with no isRated
 * flag. promptedEditor moves the main looper's clock forward to check that the prompt is still
 * hidden at 79 seconds and is due by 80. The last test uses MainActivityTest.openEditor to get an
 * editor with a loaded image.
 */
package maa.spectrum_photo_editor.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import maa.spectrum_photo_editor.R;

@RunWith(RobolectricTestRunner.class)
public class RatingAndBackTest {

    @Before
    public void notRatedYet() {
        Robolectric.buildActivity(MainActivity.class).setup();
        SPUtils.getInstance().clear();
    }

    private static MainActivity promptedEditor() {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling for a duration advances the looper clock and runs the tasks due within it, so the
        // prompt must appear in the 80th second.
        ShadowLooper.idleMainLooper(79, TimeUnit.SECONDS);
        assertFalse(editor.ratingDialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return editor;
    }

    @Test
    public void rateStoresIsRatedAndOpensTheStorePage() {
        MainActivity editor = promptedEditor();
        assertTrue(editor.ratingDialog.isShowing());
        // Rate closes the prompt, sets isRated and starts a view of the market URI for this
        // package.
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        assertFalse(editor.ratingDialog.isShowing());
        assertTrue(SPUtils.getInstance().getBoolean("isRated"));
        assertEquals("market://details?id=maa.spectrum_photo_editor", shadowOf(editor).getNextStartedActivity().getDataString());
    }

    @Test
    public void notNowClosesThePrompt() {
        MainActivity editor = promptedEditor();
        ShadowDialog.getLatestDialog().findViewById(R.id.notNow).performClick();
        assertFalse(editor.ratingDialog.isShowing());
        assertFalse(SPUtils.getInstance().getBoolean("isRated"));
    }

    @Test
    public void noPromptOnceRated() {
        // With isRated already true, no prompt shows even after the full 80 seconds.
        SPUtils.getInstance().put("isRated", true);
        assertFalse(promptedEditor().ratingDialog.isShowing());
    }

    @Test
    public void onlyTheEditorThatARotationLeavesPrompts() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity rotated = controller.get();
        // recreate destroys the first instance and makes a new one, as a rotation does. After 80
        // seconds only the new instance shows the prompt; the destroyed one does not.
        controller.recreate();
        ShadowLooper.idleMainLooper(80, TimeUnit.SECONDS);
        assertFalse(rotated.ratingDialog.isShowing());
        assertTrue(controller.get().ratingDialog.isShowing());
    }

    @Test
    public void backClearsThumbnailsAndReturnsToTheStartScreen() throws Exception {
        MainActivity editor = MainActivityTest.openEditor();
        // Back empties the thumbnail list, finishes the editor and starts HomePage.
        editor.backButton.performClick();
        assertTrue(editor.filterThumbnails.isEmpty());
        assertTrue(editor.isFinishing());
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), started.getComponent().getClassName());
    }
}
