/*
 * Holds a nine-entry int array and the index constants 0 to 8 that address its entries by
 * attribute name.
 */
package app.ui;

public final class RoundedLayoutStyleable {
  /**
   * Each index constant below is a position in this array, so reordering or removing entries here
   * shifts what every constant refers to.
   */
  public static final int[] RoundedLayout = new int[]{2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019};
  public static final int RoundedLayout_rlRoundAsCircle = 0;
  public static final int RoundedLayout_rlRoundBottomLeft = 1;
  public static final int RoundedLayout_rlRoundBottomRight = 2;
  public static final int RoundedLayout_rlRoundTopLeft = 3;
  public static final int RoundedLayout_rlRoundTopRight = 4;
  public static final int RoundedLayout_rlRoundedCornerRadius = 5;
  public static final int RoundedLayout_rlRoundingBorderColor = 6;
  public static final int RoundedLayout_rlRoundingBorderWidth = 7;
  public static final int RoundedLayout_rlRoundingElevation = 8;
}
