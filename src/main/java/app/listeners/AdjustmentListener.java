/*
 * Callback that is notified with the Adjustment that changed.
 */
package app.listeners;

import app.adjust.Adjustment;

public interface AdjustmentListener {
    void onAdjustmentChanged(Adjustment adjustment);
}
