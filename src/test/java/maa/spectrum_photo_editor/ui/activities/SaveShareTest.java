/*
 * Tests saving an adjusted photo and sharing it. Before each test the editor is opened on the
 * 400×200 image, hue is set to 90 and save is tapped. The loading dialog first reads Preparing…,
 * and setup waits until a saved path is set. ShadowFileImageDecoder is installed so that decoding
 * a File works under Robolectric. The tests check the written JPEG and the share sheet, then the
 * share flow both with the target app installed and without it.
 */
package maa.spectrum_photo_editor.ui.activities;

import static maa.spectrum_photo_editor.ui.activities.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import maa.spectrum_photo_editor.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileImageDecoder.class)
public class SaveShareTest {
    private MainActivity editor;

    @Before
    public void saveAnAdjustedImage() throws Exception {
        editor = MainActivityTest.openEditor();
        editor.hueSeekBar.setProgress(90);
        editor.saveButton.performClick();
        assertTrue(editor.loadingDialog.isShowing());
        assertEquals("Preparing…", editor.loadingDialog.label.getText().toString());
        await(() -> editor.imagePath != null);
        // Runs the main-thread work posted after the path is set, which the tests then check.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void saveWritesJpegUnderPicturesSpectreAndOpensShareSheet() {
        File saved = new File(editor.imagePath);
        // The file sits in Pictures/Spectre with a .jpg name, and decoding only its bounds
        // confirms that the full 400×200 size was saved, not the thumbnail size.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Spectre"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        assertEquals(400, bounds.outWidth);
        assertEquals(200, bounds.outHeight);
        // The label changes to Saving… before the dialog closes.
        assertEquals("Saving…", editor.loadingDialog.label.getText().toString());
        assertFalse(editor.loadingDialog.isShowing());
        assertEquals("Saved", MainActivityTest.toast());
        assertTrue(editor.adManager.ad.isLoaded());
        assertTrue(editor.shareDialog.isShowing());
    }

    private void shareToWhatsapp() throws InterruptedException {
        // Tapping WhatsApp closes the share sheet. The wait ends when the progress bar turns
        // invisible or a second toast appears, since the first toast is Saved.
        ShadowDialog.getLatestDialog().findViewById(R.id.whatsapp).performClick();
        assertFalse(editor.shareDialog.isShowing());
        await(() -> editor.progressBar.getVisibility() == View.INVISIBLE || ShadowToast.shownToastCount() > 1);
    }

    @Test
    public void shareSendsTheSavedImageToTheChosenApp() throws Exception {
        // Registers a com.whatsapp package with a launcher activity and an activity taking
        // ACTION_SEND of image/jpeg, so the app counts as installed and the send can be resolved.
        ShadowPackageManager packages = shadowOf(editor.getPackageManager());
        ComponentName launcher = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, main);
        ComponentName share = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        packages.addActivityIfNotPresent(share);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "image/jpeg");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(share, send);

        shareToWhatsapp();
        // The send is started through the application, so it is read from the application's
        // shadow, not the activity's.
        Intent sent = shadowOf(editor.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/jpeg", sent.getType());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareToAnAppThatIsNotInstalledShowsAToast() throws Exception {
        // No package is registered in this test, so the share ends in the not-installed toast.
        shareToWhatsapp();
        ShadowLooper.idleMainLooper();
        assertEquals("This app is not installed", MainActivityTest.toast());
    }
}
