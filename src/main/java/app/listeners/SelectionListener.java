/*
 * Callback that receives a selected filter group, its adjustment values and its list position.
 */
package app.listeners;

import app.adjust.AdjustValues;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public interface SelectionListener {
    void onItemSelected(GPUImageFilterGroup filter,AdjustValues group, int position);
}
