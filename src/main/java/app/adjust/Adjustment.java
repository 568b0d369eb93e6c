package app.adjust;

public class Adjustment {

    public enum AdjustmentType {
        Brightness, Contrast, Vibrance, Temperate, Saturation, Haze, Sharpen, Hue, Shadow;
    }

    /**
     * Fields are public and mutable, so callers can change them directly without going through the
     * getters.
     */
    public int value;
    public String name;
    public AdjustmentType type;

    // resId is accepted but not stored.
    public Adjustment(String name, int value, int resId, AdjustmentType type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public AdjustmentType getType() {
        return type;
    }
}
