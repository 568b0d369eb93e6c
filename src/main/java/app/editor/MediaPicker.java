/*
 * Starts a single pick and hands the result to a PickCallback. start records the media type and
 * opens the PhotoPicker (gallery chooser, or camera when no gallery app is available) or the video
 * GET_CONTENT intent. The activity must then pass its onActivityResult to this object. The
 * five-argument overload stores the callback and forwards to the four-argument one. That one
 * reacts only when mediaType is PICTURES, and reports the first picked file as a File, a Uri and
 * an absolute path, together with the stored requestCode.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;

import app.picker.PhotoPicker;
import app.picker.PickSource;
import app.picker.PickerMode;

import maa.spectrum_photo_editor.R;

import pl.aprilapps.easyphotopicker.MediaFile;

/**
 * Pictures go through the PhotoPicker built in setupPicker, videos through a system content intent.
 * setupPicker and setRequestCode must run before start, since activity and picker are null until
 * then.
 */
public class MediaPicker {

    /**
     * Recorded by start in mediaType; onActivityResult passes a result to the picker only for
     * PICTURES.
     */
    public enum MediaType {
        PICTURES, VIDEOS
    }

    /**
     * For videos this is the request code of the intent. For pictures the picker is started
     * without it, so onPicked reports this stored value rather than the requestCode the activity
     * received.
     */
    public int requestCode;
    public Activity activity;
    public PhotoPicker picker;
    /**
     * Null until the five-argument onActivityResult sets it or it is assigned directly; a picked
     * image calls onPicked on it, which throws NullPointerException if it is still null.
     */
    public MediaPicker.PickCallback callback;
    public MediaType mediaType;

    public static int getRequestCode(MediaPicker picker) {
        return picker.requestCode;
    }

    public static MediaPicker.PickCallback getCallback(MediaPicker mediaPicker) {
        return mediaPicker.callback;
    }

    @SuppressLint("IntentReset")
    public final void pickVideo(Activity activity, int id) {
        Intent intent;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI);
        }
        intent.setType("video/*");
        // Replaces the ACTION_PICK given to the constructor, so the intent goes out as
        // ACTION_GET_CONTENT.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra("return-data", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, id);
    }


    /**
     * With VIDEOS, or with mediaType still null because start never ran, this does nothing, and no
     * callback is invoked.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (mediaType == MediaType.PICTURES)
            picker.handleActivityResult(requestCode, resultCode, data, activity,
                    new PhotoPicker.Callbacks() {
                        @Override
                        public void onMediaFilesPicked(MediaFile[] mediaFiles, PickSource pickSource) {
                            // Only the first file is used, matching allowMultiple(false) in
                            // setupPicker; an empty array would throw
                            // ArrayIndexOutOfBoundsException here.
                            getCallback(MediaPicker.this).onPicked(mediaFiles[0].getFile(), UriUtils.file2Uri(mediaFiles[0].getFile()), mediaFiles[0].getFile().getAbsolutePath(), getRequestCode(MediaPicker.this));
                        }

                        // Errors and cancellations reach the bodies below, which leave the
                        // PickCallback uncalled.
                        @Override
                        public void onImagePickerError(Throwable throwable, PickSource pickSource) {

                        }

                        @Override
                        public void onCanceled(PickSource pickSource) {

                        }
                    });
    }

    /**
     * Returns this so that it can be chained after setupPicker and setRequestCode.
     */
    public MediaPicker start(MediaType mediaType) {
        this.mediaType = mediaType;
        if (mediaType == MediaType.PICTURES) {
            if (picker.canDeviceHandleGallery()) {
                picker.openChooser(activity);
            } else picker.openCameraForImage(activity);
        } else {
            pickVideo(activity, requestCode);
        }
        return this;
    }


    /**
     * The callback has to be stored before forwarding, because the anonymous Callbacks reads it
     * through getCallback when the picker reports a file.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity, MediaPicker.PickCallback callback) {
        this.callback = callback;
        onActivityResult(requestCode, resultCode, data, activity);
    }

    public MediaPicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Builds a single-selection camera-and-gallery chooser. Picked images are not copied to the
     * public gallery, and the folder name is the upper-cased app name.
     */
    public MediaPicker setupPicker(Activity activity) {
        this.activity = activity;
        PhotoPicker.Builder pickerBuilder;
        pickerBuilder = new PhotoPicker.Builder(activity);
        pickerBuilder.setChooserTitle(StringUtils.getString(R.string.Select_picture));
        pickerBuilder.setCopyImagesToPublicGalleryFolder(false);
        pickerBuilder.setChooserType(PickerMode.CAMERA_AND_GALLERY);
        pickerBuilder.setFolderName(StringUtils.getString(R.string.app_name).toUpperCase());
        pickerBuilder.allowMultiple(false);
        this.picker = pickerBuilder.build();
        return this;

    }


    public interface PickCallback {
        void onPicked(File file, Uri uri, String path, int requestCode);
    }
}
