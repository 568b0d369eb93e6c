/*
 * Models one bottom-bar entry as a mutable value: a title, a fixed icon, a bounds rectangle and an
 * alpha level. The four-argument constructor and the setters reject a null title or rect through
 * Kotlin's parameter checks. equals, hashCode and toString compare and print all four fields. The
 * mask constructor lets callers omit the rectangle and get a fresh empty one instead.
 */
package app.bottombar;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BottomBarItem {
  public String title;
  public final Drawable icon;
  public RectF rect;
  public int alpha;

  // Uses a new empty RectF when bit 4 of defaultsMask is set.
  public BottomBarItem(String title, Drawable icon, RectF rect, int alpha, int defaultsMask, DefaultConstructorMarker defaultsMarker) {
    // When the 4 value is clear, the passed rect is used as is, so it must be non-null or the
    // delegated constructor throws; other mask bits change nothing.
    this(title, icon, (defaultsMask & 4) != 0 ? new RectF() : rect, alpha);
  }

  public String getTitle() {
    return this.title;
  }

  public Drawable getIcon() {
    return this.icon;
  }

  public RectF getRect() {
    return this.rect;
  }

  public int getAlpha() {
    return this.alpha;
  }

  public void setTitle(String title) {
    // "<set-?>" is only the parameter name reported in the exception when title is null.
    Intrinsics.checkNotNullParameter(title, "<set-?>");
    this.title = title;
  }

  public void setRect(RectF rect) {
    Intrinsics.checkNotNullParameter(rect, "<set-?>");
    this.rect = rect;
  }

  public void setAlpha(int alpha) {
    this.alpha = alpha;
  }

  public BottomBarItem(String title, Drawable icon, RectF rect, int alpha) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(icon, "icon");
    Intrinsics.checkNotNullParameter(rect, "rect");
    this.title = title;
    this.icon = icon;
    this.rect = rect;
    this.alpha = alpha;
  }

  public boolean equals(Object other) {
    if (this != other) {
      compare: {
        if (other instanceof BottomBarItem) {
          BottomBarItem item = (BottomBarItem)other;
          // Two items are equal only when all four fields match; title, icon and rect go through
          // null-aware equals, and alpha through ==.
          if (Intrinsics.areEqual(this.title, item.title) && Intrinsics.areEqual(this.icon, item.icon) && Intrinsics.areEqual(this.rect, item.rect) && this.alpha == item.alpha) {
            break compare;
          }
        }

        return false;
      }
    }

    return true;
  }

  public int hashCode() {
    String currentTitle = this.title;
    int rectHash = 0;
    int result = (currentTitle != null ? currentTitle.hashCode() : 0) * 31;
    Drawable currentIcon = this.icon;
    result = (result + (currentIcon != null ? currentIcon.hashCode() : 0)) * 31;
    RectF currentRect = this.rect;
    if (currentRect != null) {
      rectHash = currentRect.hashCode();
    }

    // Folds the fields with the multiplier 31 as ((titleHash*31 + iconHash)*31 + rectHash)*31 +
    // alpha; because title, rect and alpha can be set, the hash changes after a setter call.
    return ((result + rectHash) * 31 + this.alpha);
  }

  public String toString() {
    return
        "BottomBarItem(title="
        + this.title
        + ", icon="
        + this.icon
        + ", rect="
        + this.rect
        + ", alpha="
        + this.alpha
        + ")";
  }
}
