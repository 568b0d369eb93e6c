package app.picker;

import h.q.d.i_2;

/**
 * Extends Throwable directly, so catch blocks for Exception will not catch it.
 */
public final class PickerException extends Throwable {
  public PickerException(String message, Throwable cause) {
    super(message, cause);
    i_2.c(message, "message");
  }

  public PickerException(String message) {
    this(message, (Throwable)null);
    i_2.c(message, "message");
  }
}
