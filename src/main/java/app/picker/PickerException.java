/*
 * Picker error with a required message and an optional cause; it extends Throwable, so catch
 * blocks for Exception do not catch it.
 */
package app.picker;

import kotlin.jvm.internal.Intrinsics;

public final class PickerException extends Throwable {
  public PickerException(String message, Throwable cause) {
    super(message, cause);
    Intrinsics.checkNotNullParameter(message, "message");
  }

  public PickerException(String message) {
    this(message, null);
    Intrinsics.checkNotNullParameter(message, "message");
  }
}
