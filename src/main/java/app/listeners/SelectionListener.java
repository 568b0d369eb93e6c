package app.listeners;

import app.photo.editor.adjust.AdjustmentGroup;
import g.a.a.a.a.f.d_2;

/**
 * Reports a chosen item along with its group and list position.
 */
public interface SelectionListener {
    void onItemSelected(d_2 filter,AdjustmentGroup group, int position);
}
