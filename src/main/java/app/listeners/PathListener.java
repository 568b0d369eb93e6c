/*
 * Callback that receives the path string of a chosen item.
 */
package app.listeners;

public interface PathListener {
    void onPathChosen(String path);
}
