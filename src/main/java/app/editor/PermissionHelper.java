/*
 * Asks for storage read and write permission in one request through Dexter, and reports the
 * outcome to the PermissionCallback held in callback. setCallback has to run before Dexter
 * answers, because the listener reads callback only when it is called, through getCallback.
 */
package app.editor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionHelper {

    public Activity activity;
    /**
     * Null until setCallback runs. If it is still null when Dexter reports, the listener throws
     * NullPointerException.
     */
    public PermissionHelper.PermissionCallback callback;

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static PermissionHelper.PermissionCallback getCallback(PermissionHelper permissionHelper) {
        return permissionHelper.callback;
    }

    /**
     * Only activity is kept; the request in requestStoragePermissions is made with it.
     */
    public PermissionHelper(Context mContext, Activity activity) {
        this.activity = activity;
    }

    /**
     * Reports granted only when both permissions are granted. A grant of one and a denial of the
     * other goes to onPermissionDenied.
     */
    public void requestStoragePermissions() {
        Dexter.withContext(activity)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Called once the user has answered, so a grant and a denial are both reported here.
                if (report.areAllPermissionsGranted())
                    getCallback(PermissionHelper.this).onPermissionGranted();
                else
                    getCallback(PermissionHelper.this).onPermissionDenied();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // The request continues so the system dialog still appears; its answer reaches
                // onPermissionsChecked.
                token.continuePermissionRequest();
            }
        }).check();

    }


    public void setCallback(PermissionHelper.PermissionCallback callback) {
        this.callback = callback;
    }
}
