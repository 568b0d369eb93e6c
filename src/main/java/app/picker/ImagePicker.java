/*
 * Stateless helper, exposed as one shared instance, that builds image-picking intents, tells
 * whether a returned result is empty and revokes URI grants afterwards.
 */
package app.picker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePicker {
  public static final ImagePicker instance = new ImagePicker();

  public final Intent getContentIntent() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    return intent;
  }

  public final Intent createMultiPickIntent(boolean allowMultiple) {
    Intent intent = createPickIntent();
    // EXTRA_ALLOW_MULTIPLE exists only from API 18, so older devices get a single-pick intent
    // whatever the flag says.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
    }

    return intent;
  }

  public final boolean isEmptyResult(Intent dataIntent) {
    Intrinsics.checkNotNullParameter(dataIntent, "dataIntent");
    // From API 16 a multi-selection can arrive as ClipData with no data URI, so both must be null
    // for the result to count as empty.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      return dataIntent.getData() == null && dataIntent.getClipData() == null;
    } else {
      return dataIntent.getData() == null;
    }
  }

  public final Intent createPickIntent() {
    return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
  }

  public final void revokePermission(Context context, Uri uri) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(uri, "uri");
    // Drops both the read and the write grant for the URI in one call by OR-ing the two flags.
    context.revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
  }
}
