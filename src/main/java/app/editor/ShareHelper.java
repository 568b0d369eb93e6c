package app.editor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import common.async.lite.task.BackgroundTask;
import common.async.lite.task.TaskCallback;
import common.async.lite.task.scheduler.TaskSchedulers;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.FileNotFoundException;

import maa.spectrum_photo_editor.R;

public class ShareHelper {

    /**
     * Open app page in play store
     *
     * @param activity Activity used for opening
     * @param appId    Id of the app entry
     */
    public static void openInPlayStore(Activity activity, String appId) {
        // The market: link only opens when a store app can handle it. Without one, startActivity
        // throws ActivityNotFoundException and the same id is opened as a web page instead. An
        // exception from that fallback reaches the caller.
        try {
            activity.startActivity(buildStoreIntent("market://details", appId));
        } catch (ActivityNotFoundException e1) {
            activity.startActivity(buildStoreIntent("https://play.google.com/store/apps/details", appId));
        }
    }

    /**
     * Send feedback email
     *
     * @param activity Activity used for opening
     */
    public static void sendFeedbackEmail(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Spectre App User");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            // When no app can handle the send intent, the ActivityNotFoundException is caught and
            // the message goes to ToastUtils.showShort instead of failing the caller.
            activity.startActivity(Intent.createChooser(intent, "Send mail"));
        } catch (android.content.ActivityNotFoundException ex) {
            ToastUtils.showShort("There are no email clients installed.");
        }
    }

    /**
     * Build store intent
     *
     * @param domain Play store domain
     * @param appId  Entry id
     * @return Store intent
     */
    public static Intent buildStoreIntent(String domain, String appId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", domain, appId)));
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task rather than on top of the
        // calling activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        return intent;
    }

    /**
     * Simply open url
     *
     * @param url      Url to open
     * @param activity Activity which starts the intent
     */
    public static void openUrl(String url, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Builds an ACTION_SEND intent aimed at packageName with the image at path, inside the task
     * made by BackgroundTask.create. The result or error goes to the TaskCallback below. Both
     * branches hide progressBar.
     */
    public static void shareImage(Context mContext, String packageName, String path, SmoothProgressBar progressBar) {
        BackgroundTask<Intent> shareTask = BackgroundTask.create(emitter -> {
            try {
                Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
                Intent shareIntent = new Intent();
                // When packageName has no launch intent, an empty intent with no action, package
                // or stream is still emitted.
                if (launchIntent != null) {
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage(packageName);
                    try {
                        // insertImage copies the file into the media store and returns a URI
                        // string for the copy, so every share adds a new gallery entry. A missing
                        // file, or a null return that makes Uri.parse throw, reaches the outer
                        // catch, which reports it as an error.
                        shareIntent.putExtra(Intent.EXTRA_STREAM,
                                Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), path,
                                        "Spectre - Photo Editor", "Spectre - Photo Editor")));

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        throw e;
                    }
                } else
                    ToastUtils.showShort(StringUtils.getString(R.string.app_not_installed));

                emitter.onSuccess(shareIntent);
            } catch (Exception e) {
                emitter.onError(e);
            }

        });
        shareTask.subscribeOn(TaskSchedulers.io());
        shareTask.observeOn(TaskSchedulers.mainThread());
        shareTask.subscribe(new TaskCallback<Intent>() {
            @Override
            public void onError(Throwable e) {
                Log.e("SPECTRE", "Share throw error : " + e.getMessage());
                progressBar.setVisibility(View.INVISIBLE);
                ToastUtils.showShort(StringUtils.getString(R.string.share_failed));
            }

            @Override
            public void onSuccess(Intent shareIntent) {
                // The type is set here rather than when the intent is built, so it is image/jpeg
                // for every path, whatever the file's real format.
                shareIntent.setType("image/jpeg");
                ActivityUtils.startActivity(shareIntent);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * These wrappers only fix the target package; path and progressBar pass through unchanged.
     */
    public static void shareToFacebook(Context mContext, String path, SmoothProgressBar progressBar) {
        shareImage(mContext, "com.facebook.katana", path, progressBar);
    }


    public static void shareToInstagram(Context mContext, String path, SmoothProgressBar progressBar) {
        shareImage(mContext, "com.instagram.android", path, progressBar);

    }


    public static void shareToWhatsapp(Context mContext, String path, SmoothProgressBar progressBar) {
        shareImage(mContext, "com.whatsapp", path, progressBar);

    }
}
