/*
 * Callback that decides, for each position index, whether that entry is accepted.
 */
package app.bottombar;

public interface ItemFilter {
  boolean accept(int index);
}
