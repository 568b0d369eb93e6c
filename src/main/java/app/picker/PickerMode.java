/*
 * Two picker modes that pair the camera with either the gallery or documents.
 */
package app.picker;

public enum PickerMode {
    CAMERA_AND_GALLERY,
    CAMERA_AND_DOCUMENTS

}
