/*
 * Starts image picking through activity results and reports the outcome to a Callbacks object.
 * openChooser or openCameraForImage builds a camera intent, which records its target in
 * cameraFile. The host must later pass its onActivityResult arguments to handleActivityResult.
 * That method either copies the picked content URIs into the cache through copyPickedFiles or
 * reads that same cameraFile. Every MediaFile it delivers first goes through publish.
 */
package app.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.MediaFile;

/**
 * Opens a chooser of the gallery (or documents) and the camera, or the camera alone, and turns the
 * result into MediaFiles. A gallery or document pick is copied into the app's cache, so it can be
 * read as a file; a camera shot is the file the camera wrote.
 */
public final class PhotoPicker {
    /**
     * The two codes let handleActivityResult ignore the host's other results and choose the
     * CAMERA_IMAGE or CHOOSER source.
     */
    public static final int REQUEST_CHOOSER = 7450;
    public static final int REQUEST_CAMERA = 7451;

    public interface Callbacks {
        void onMediaFilesPicked(MediaFile[] mediaFiles, PickSource pickSource);

        void onImagePickerError(Throwable throwable, PickSource pickSource);

        void onCanceled(PickSource pickSource);
    }

    public static final class Builder {
        public final Context context;
        public String chooserTitle = "";
        public boolean copyImagesToPublicGalleryFolder;
        /**
         * Only CAMERA_AND_DOCUMENTS is compared against in this class. Every other mode, including
         * this default, uses the multi-pick gallery intent.
         */
        public PickerMode chooserType = PickerMode.CAMERA_AND_GALLERY;
        public String folderName = "";
        public boolean allowMultiple;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setChooserTitle(String chooserTitle) {
            this.chooserTitle = chooserTitle;
            return this;
        }

        public Builder setCopyImagesToPublicGalleryFolder(boolean copy) {
            this.copyImagesToPublicGalleryFolder = copy;
            return this;
        }

        public Builder setChooserType(PickerMode chooserType) {
            this.chooserType = chooserType;
            return this;
        }

        public Builder setFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        public Builder allowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public PhotoPicker build() {
            return new PhotoPicker(this);
        }
    }

    /**
     * The Builder itself is kept, so setter calls made after build still change how this picker
     * behaves.
     */
    public final Builder config;
    /**
     * The file the last camera intent asked the camera to write.
     */
    public File cameraFile;

    public PhotoPicker(Builder config) {
        this.config = config;
    }

    public Intent createSourceIntent() {
        return config.chooserType == PickerMode.CAMERA_AND_DOCUMENTS
                ? ImagePicker.instance.getContentIntent() : ImagePicker.instance.createMultiPickIntent(config.allowMultiple);
    }

    public boolean canDeviceHandleGallery() {
        return createSourceIntent().resolveActivity(config.context.getPackageManager()) != null;
    }

    public void openChooser(Activity activity) {
        Intent chooser = Intent.createChooser(createSourceIntent(), config.chooserTitle);
        // createCameraIntent replaces cameraFile here as well, so a shot taken through this
        // chooser is found again by handleActivityResult.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{createCameraIntent(activity)});
        activity.startActivityForResult(chooser, REQUEST_CHOOSER);
    }

    public void openCameraForImage(Activity activity) {
        activity.startActivityForResult(createCameraIntent(activity), REQUEST_CAMERA);
    }

    public Intent createCameraIntent(Context context) {
        // A millisecond timestamp gives each capture its own name, camera_<millis>.jpg, in the
        // cache picker folder.
        cameraFile = new File(pickerFolder(context), "camera_" + System.currentTimeMillis() + ".jpg");
        FileUtils.createFileByDeleteOldFile(cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * Results of other request codes are left alone.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQUEST_CHOOSER && requestCode != REQUEST_CAMERA) {
            return;
        }
        // Cancel and no-image reports use this coarse source. Only a successful or failed chooser
        // copy reports GALLERY or DOCUMENTS.
        PickSource source = requestCode == REQUEST_CAMERA ? PickSource.CAMERA_IMAGE : PickSource.CHOOSER;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source);
        } else if (requestCode == REQUEST_CHOOSER && data != null && !ImagePicker.instance.isEmptyResult(data)) {
            // The chooserType setting decides between DOCUMENTS and GALLERY; the returned data
            // plays no part.
            PickSource picked = config.chooserType == PickerMode.CAMERA_AND_DOCUMENTS ? PickSource.DOCUMENTS : PickSource.GALLERY;
            try {
                // Every URI is copied before the callback runs. If any copy throws IOException,
                // the callback gets a single error and none of the files.
                callbacks.onMediaFilesPicked(copyPickedFiles(activity, data), picked);
            } catch (IOException e) {
                callbacks.onImagePickerError(new PickerException("Could not read the picked image", e), picked);
            }
        } else if (cameraFile != null && cameraFile.length() > 0) {
            // A chooser result without data comes from the camera, which wrote cameraFile.
            callbacks.onMediaFilesPicked(new MediaFile[]{publish(new MediaFile(UriUtils.file2Uri(cameraFile), cameraFile))}, PickSource.CAMERA_IMAGE);
        } else {
            // Reached when a camera or chooser result leaves the camera file missing or empty. For
            // example, a camera request that returns OK without writing bytes has length 0 and
            // ends here.
            callbacks.onImagePickerError(new PickerException("The result holds no image"), source);
        }
    }

    public MediaFile[] copyPickedFiles(Context context, Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        // A multi-select result carries its URIs in ClipData, while a single pick carries one URI
        // in getData. Only one of the two is read.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else {
            uris.add(data.getData());
        }
        MediaFile[] files = new MediaFile[uris.size()];
        for (int i = 0; i < files.length; i++) {
            // The index keeps files from one result apart even when they are written in the same
            // millisecond, as in picked_<millis>_0.jpg and picked_<millis>_1.jpg.
            File file = new File(pickerFolder(context), "picked_" + System.currentTimeMillis() + "_" + i + ".jpg");
            InputStream in = context.getContentResolver().openInputStream(uris.get(i));
            if (in == null || !FileIOUtils.writeFileFromIS(file, in)) {
                // The first failing URI aborts the whole call. Copies already written for earlier
                // URIs stay in the cache folder.
                throw new IOException("Could not copy " + uris.get(i));
            }
            // Each MediaFile pairs the original content URI with its local copy, so callers can
            // read the image as a plain file.
            files[i] = publish(new MediaFile(uris.get(i), file));
        }
        return files;
    }

    /**
     * With copyImagesToPublicGalleryFolder set, a copy also goes to Pictures/folderName.
     */
    public MediaFile publish(MediaFile mediaFile) {
        if (config.copyImagesToPublicGalleryFolder) {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), config.folderName);
            File copy = new File(folder, mediaFile.getFile().getName());
            // A false copy result only skips the media scan. The same MediaFile is returned either
            // way.
            if (FileUtils.copy(mediaFile.getFile(), copy)) {
                FileUtils.notifySystemToScan(copy);
            }
        }
        return mediaFile;
    }

    public static File pickerFolder(Context context) {
        File folder = new File(context.getCacheDir(), "picker");
        folder.mkdirs();
        return folder;
    }
}
