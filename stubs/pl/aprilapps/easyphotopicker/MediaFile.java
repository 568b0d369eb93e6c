/*
 * Stand-in for the MediaFile class of the EasyImage picker library, which no registry here serves:
 * one picked file and the Uri it came from. app.picker.PhotoPicker creates it.
 */
package pl.aprilapps.easyphotopicker;

import android.net.Uri;

import java.io.File;

public final class MediaFile {
    public final Uri uri;
    public final File file;

    public MediaFile(Uri uri, File file) {
        this.uri = uri;
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
