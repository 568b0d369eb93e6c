/*
 * Drives HomePage under Robolectric through the start screen, the picker chooser and its results,
 * denied storage permission, video picking and the example sheet. Each test starts from the
 * resumed HomePage that setUp builds with storage granted. It acts through clicks or delivered
 * activity results, then reads what was started from the shadow activity's queues. openPicker is
 * the shared first step of the picker tests.
 */
package maa.spectrum_photo_editor.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.editor.MediaPicker;
import app.editor.PermissionHelper;
import app.editor.SampleImages;
import app.picker.ImagePicker;
import app.picker.PhotoPicker;
import app.picker.PickSource;
import app.picker.PickerException;
import com.karumi.dexter.DexterActivity;
import maa.spectrum_photo_editor.R;
import pl.aprilapps.easyphotopicker.MediaFile;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private HomePage home;

    @Before
    public void setUp() {
        // Granting storage up front lets a click on openPhoto pass the permission step and reach
        // the chooser. The denied test revokes it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        // The package manager has no real apps, so this entry makes the multi-pick intent built
        // with allowMultiple false resolve to an activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(ImagePicker.instance.createMultiPickIntent(false), gallery);
        home = Robolectric.buildActivity(HomePage.class).setup().get();
    }

    @Test
    public void startScreenShowsTitleButtonsAndInfoIcon() {
        TextView title = home.findViewById(R.id.title);
        assertEquals("Spectre", title.getText().toString());
        assertTrue(shadowOf(title.getTypeface()).getFontDescription().getFamilyName().endsWith("Core Sans NR W01 SC 73 XXBold.ttf"));
        assertEquals("Open photo", ((Button) home.findViewById(R.id.openPhoto)).getText().toString());
        assertEquals("Examples", ((Button) home.findViewById(R.id.openExample)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.info).getVisibility());
    }

    private ShadowActivity.IntentForResult openPicker() {
        home.findViewById(R.id.openPhoto).performClick();
        // Idling the main looper runs the work posted by the click, after which the chooser must
        // have been started.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(PhotoPicker.REQUEST_CHOOSER, chooser.requestCode);
        // startActivityForResult is recorded in the plain started-activity queue too. Draining it
        // here means later getNextStartedActivity calls see only what follows the chooser.
        shadowOf(home).getNextStartedActivity();
        return chooser;
    }

    @Test
    public void pickedGalleryImageOpensEditorWithItsPath() throws Exception {
        ShadowActivity.IntentForResult chooser = openPicker();
        // The camera offer rides in the chooser as its first initial intent.
        Intent camera = ((Intent[]) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS))[0];
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/42");
        // The content URI is given three bytes to read. The copy's length of 3 later proves those
        // bytes were copied into a file.
        shadowOf(home.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        File file = new File(editor.getStringExtra("path"));
        // The editor receives a path inside the cache directory, the copy, rather than the content
        // URI.
        assertTrue(file.getPath().startsWith(home.getCacheDir().getPath()));
        assertEquals(3, Files.readAllBytes(file.toPath()).length);
    }

    @Test
    public void deniedStoragePermissionIsReportedAndOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> reported = new ArrayList<>();
        // Replacing the helper's callback lets the test record exactly what the permission step
        // reports.
        home.permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            public void onPermissionGranted() {
                reported.add("granted");
            }

            public void onPermissionDenied() {
                reported.add("denied");
            }
        });
        home.findViewById(R.id.openPhoto).performClick();
        // The click starts DexterActivity, which Robolectric does not run by itself. The test
        // therefore builds it from the recorded intent and answers its request.
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("denied"), reported);
        // The only start left on HomePage is the permission request itself. The null after it
        // shows that no chooser or editor was started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void resultWithoutDataIsAPickerErrorAndOpensNothing() {
        ShadowActivity.IntentForResult chooser = openPicker();
        // A null result reaches the camera branch. The camera file named when the chooser opened
        // has no bytes, so an error follows and nothing opens.
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        List<Object> reported = new ArrayList<>();
        // Calling the picker directly exposes the callback that HomePage otherwise handles out of
        // view. An empty Intent ends the same way, with one PickerException and the coarse CHOOSER
        // source.
        home.mediaPicker.picker.handleActivityResult(PhotoPicker.REQUEST_CHOOSER, Activity.RESULT_OK, new Intent(), home,
                new PhotoPicker.Callbacks() {
                    public void onMediaFilesPicked(MediaFile[] files, PickSource source) {
                        reported.add(files);
                    }

                    public void onImagePickerError(Throwable error, PickSource source) {
                        reported.add(error);
                        reported.add(source);
                    }

                    public void onCanceled(PickSource source) {
                        reported.add(source);
                    }
                });
        assertEquals(2, reported.size());
        assertTrue(reported.get(0) instanceof PickerException);
        assertEquals(PickSource.CHOOSER, reported.get(1));
    }

    @Test
    public void videosSendTheSystemVideoContentIntent() {
        new MediaPicker().setupPicker(home).setRequestCode(5).start(MediaPicker.MediaType.VIDEOS);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals("video/*", started.intent.getType());
        assertEquals(5, started.requestCode);
    }

    @Test
    public void tappedExampleClosesSheetAndOpensEditorWithItsUrl() {
        home.findViewById(R.id.openExample).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView grid = sheet.findViewById(R.id.exampleRecyclerView);
        // The sheet's grid holds one cell per sample image URL, laid out in three columns.
        assertEquals(SampleImages.getSampleImageUrls().size(), grid.getAdapter().getItemCount());
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Tapping the second cell must both dismiss the sheet and start the editor. It passes that
        // URL in the same path extra a picked file uses.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(SampleImages.getSampleImageUrls().get(1), editor.getStringExtra("path"));
    }
}
