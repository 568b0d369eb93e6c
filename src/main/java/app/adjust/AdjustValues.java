/*
 * Holds one preset's ten adjustment values as public int fields, each with a getter, so a preset
 * is built in one constructor call and read back value by value. Nothing here checks or clamps the
 * values against the ranges above. Because the fields are public, a caller can also change any of
 * them after construction.
 */
package app.adjust;

/**
 * The ten slider values of one preset, in the order MainActivity.applyValues sets them. Hue runs
 * 0 to 360; every other value runs 0 to 100.
 */
public class AdjustValues {
    public int hue;
    public int vibrance;
    public int brightness;
    public int contrast;
    public int saturation;
    public int distanceHaze;
    public int slopeHaze;
    public int temperature;
    public int shadow;
    public int sharpen;

    /**
     * Arguments come in the same order as the fields and are stored unchanged. Swapping two ints
     * still compiles, so each caller must match this order exactly.
     */
    public AdjustValues(int hue, int vibrance, int brightness, int contrast, int saturation,
                        int distanceHaze, int slopeHaze, int temperature, int shadow, int sharpen) {
        this.hue = hue;
        this.vibrance = vibrance;
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.distanceHaze = distanceHaze;
        this.slopeHaze = slopeHaze;
        this.temperature = temperature;
        this.shadow = shadow;
        this.sharpen = sharpen;
    }

    public int getHue() {
        return hue;
    }

    public int getVibrance() {
        return vibrance;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getContrast() {
        return contrast;
    }

    public int getSaturation() {
        return saturation;
    }

    public int getDistanceHaze() {
        return distanceHaze;
    }

    public int getSlopeHaze() {
        return slopeHaze;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getShadow() {
        return shadow;
    }

    public int getSharpen() {
        return sharpen;
    }
}
