/*
 * Lists the places a pick can come from; ordinal order follows this declaration.
 */
package app.picker;

public enum PickSource {
  GALLERY,
  DOCUMENTS,
  CAMERA_IMAGE,
  CAMERA_VIDEO,
  CHOOSER;

}
