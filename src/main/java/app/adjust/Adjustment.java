/*
 * Holds one adjustment entry: a display name, an icon value and an adjustment kind, all public and
 * settable directly, with getters that return them unchanged.
 */
package app.adjust;

public class Adjustment {

    /**
     * ordinal() and values() follow this declaration order.
     */
    public enum AdjustmentType {
        Brightness, Contrast, Vibrance, Temperate, Saturation, Haze, Sharpen, Hue, Shadow;
    }

    public int iconRes;
    public String name;
    public AdjustmentType type;

    // resId is accepted but not stored.
    public Adjustment(String name, int iconRes, int resId, AdjustmentType type) {
        this.name = name;
        this.iconRes = iconRes;
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public AdjustmentType getType() {
        return type;
    }
}
