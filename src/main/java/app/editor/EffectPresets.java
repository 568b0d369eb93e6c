package app.editor;

import g.a.a.a.a.f.a;
import g.a.a.a.a.f.b;
import g.a.a.a.a.f.d_2;
import g.a.a.a.a.f.e_2;
import g.a.a.a.a.f.f_2;
import g.a.a.a.a.f.g_2;
import g.a.a.a.a.f.h_2;
import g.a.a.a.a.f.i_2;
import g.a.a.a.a.f.j_2;
import g.a.a.a.a.f.k_2;

import app.adjust.AdjustValues;

import java.util.ArrayList;

public class EffectPresets {

    public static ArrayList<AdjustValues> effects = new ArrayList<>();

    public static ArrayList<d_2> effectStacks = new ArrayList<>();

    /**
     * Clears the list before adding, so repeated calls never duplicate presets. mapRange does not
     * clamp, so entries above 100 map past the end of their range; for example, 240 on 0..2 gives
     * 4.8.
     */
    public static void buildEffects() {
        if (effects != null) {
            if (effects.size() > 0) {
                effects.clear();
            }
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


    /**
     * Builds one stack per entry in effects, in the same order, so index i matches preset i.
     * buildEffects() must run first, or the result is empty.
     */
    public static ArrayList<d_2> createEffectStacks() {
        if (effectStacks != null) {
            if (effectStacks.size() > 0) {
                effectStacks.clear();
            }
        }

        for (AdjustValues values : effects) {
            d_2 effectStack = new d_2();
            effectStack.o(new b(EffectBuilder.mapRange(values.getExposure(), 0, 2)));
            effectStack.o(new a(EffectBuilder.mapRange(values.getBrightness(), -0.5f, 0.5f)));
            effectStack.o(new h_2(EffectBuilder.mapRange(values.getSaturation(), 0, 2)));
            effectStack.o(new g_2(EffectBuilder.mapRange(values.getHue(), 0, 360)));
            effectStack.o(new j_2(EffectBuilder.mapRange(values.getAngle(), -1.2f, 1.2f)));
            effectStack.o(new f_2(EffectBuilder.mapRange(values.getVignette(), 0, 1), 1));
            // The temperature stage also takes saturation mapped onto 0..-2, so a saturation of 50
            // gives -1 here and 1 in the saturation stage.
            effectStack.o(new k_2(EffectBuilder.mapRange(values.getTemperature(), 4000, 8000), EffectBuilder.mapRange(values.getSaturation(), 0, -2)));
            effectStack.o(new i_2(EffectBuilder.mapRange(values.getContrast(), 0, 2)));
            // Tint and fade share one stage, which is added as a single entry after contrast.
            e_2 tintStack = new e_2();
            tintStack.o(EffectBuilder.mapRange(values.getTint(), -0.3f, 0.3f));
            tintStack.p(EffectBuilder.mapRange(values.getFade(), -0.3f, 0.3f));
            effectStack.o(tintStack);
            effectStacks.add(effectStack);
        }

        return effectStacks;
    }

    public static ArrayList<AdjustValues> getEffects() {
        return effects;
    }

}
