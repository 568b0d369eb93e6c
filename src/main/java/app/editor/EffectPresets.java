/*
 * Holds a fixed table of ten adjustment presets and turns each one into a GPUImage filter group,
 * using the same ranges and filter order as EffectBuilder. Both lists are shared static state.
 * buildEffects must run before createEffectStacks, which loops over effects and returns an empty
 * list otherwise. Each call clears its list before refilling it, so repeated calls leave ten
 * entries and no duplicates, and stack i comes from preset i.
 */
package app.editor;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import app.adjust.AdjustValues;

import java.util.ArrayList;

public class EffectPresets {

    /**
     * Only buildEffects fills this list. getEffects returns the same list object, so holders see
     * later rebuilds.
     */
    public static ArrayList<AdjustValues> effects = new ArrayList<>();

    /**
     * createEffectStacks returns this list itself, so a caller holding it sees it cleared and
     * refilled on the next call.
     */
    public static ArrayList<GPUImageFilterGroup> effectStacks = new ArrayList<>();

    public static void buildEffects() {
        if (effects != null) {
            if (effects.size() > 0) {
                effects.clear();
            }
            // After createEffectStacks, each row's position here is its index in effectStacks.
            effects.add(new AdjustValues(0, 50, 50, 50, 50, 50, 50, 50, 0, 0));
            effects.add(new AdjustValues(48, 86, 53, 62, 60, 63, 51, 9, 13, 5));
            effects.add(new AdjustValues(32, 58, 51, 61, 67, 67, 76, 60, 18, 0));
            effects.add(new AdjustValues(150, 60, 45, 61, 54, 48, 49, 9, 19, 2));
            effects.add(new AdjustValues(14, 48, 43, 59, 79, 52, 41, 100, 63, 2));
            effects.add(new AdjustValues(78, 82, 48, 52, 74, 57, 53, 22, 0, 2));
            effects.add(new AdjustValues(28, 79, 50, 57, 79, 47, 66, 27, 2, 2));
            effects.add(new AdjustValues(55, 79, 50, 57, 79, 47, 66, 27, 2, 2));
            effects.add(new AdjustValues(240, 74, 50, 50, 55, 51, 66, 80, 2, 2));
            effects.add(new AdjustValues(200, 64, 50, 50, 55, 51, 66, 80, 2, 2));
        }
    }


    public static ArrayList<GPUImageFilterGroup> createEffectStacks() {
        if (effectStacks != null) {
            if (effectStacks.size() > 0) {
                effectStacks.clear();
            }
        }

        // A new group and new filters are made for each preset, in the same order as in
        // EffectBuilder.
        for (AdjustValues values : effects) {
            GPUImageFilterGroup effectStack = new GPUImageFilterGroup();
            effectStack.addFilter(new GPUImageContrastFilter(EffectBuilder.mapRange(values.getContrast(), 0, 2)));
            effectStack.addFilter(new GPUImageBrightnessFilter(EffectBuilder.mapRange(values.getBrightness(), -0.5f, 0.5f)));
            effectStack.addFilter(new GPUImageSaturationFilter(EffectBuilder.mapRange(values.getSaturation(), 0, 2)));
            effectStack.addFilter(new GPUImageHueFilter(EffectBuilder.mapRange(values.getHue(), 0, 360)));
            effectStack.addFilter(new GPUImageVibranceFilter(EffectBuilder.mapRange(values.getVibrance(), -1.2f, 1.2f)));
            effectStack.addFilter(new GPUImageHighlightShadowFilter(EffectBuilder.mapRange(values.getShadow(), 0, 1), 1));
            // Temperature maps 0..100 onto 4000..8000 Kelvin, so a value of 76 gives 7040.
            effectStack.addFilter(new GPUImageWhiteBalanceFilter(EffectBuilder.mapRange(values.getTemperature(), 4000, 8000), EffectBuilder.mapRange(values.getSaturation(), 0, -2)));
            effectStack.addFilter(new GPUImageSharpenFilter(EffectBuilder.mapRange(values.getSharpen(), 0, 2)));
            // Distance and slope haze share one stage, which is added as a single entry after sharpen.
            GPUImageHazeFilter hazeFilter = new GPUImageHazeFilter();
            hazeFilter.setDistance(EffectBuilder.mapRange(values.getDistanceHaze(), -0.3f, 0.3f));
            hazeFilter.setSlope(EffectBuilder.mapRange(values.getSlopeHaze(), -0.3f, 0.3f));
            effectStack.addFilter(hazeFilter);
            effectStacks.add(effectStack);
        }

        // Returns the shared static list, not a copy.
        return effectStacks;
    }

    /**
     * Returns the shared list, which buildEffects clears and refills on each call.
     */
    public static ArrayList<AdjustValues> getEffects() {
        return effects;
    }

}
