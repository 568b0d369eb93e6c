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

public class EffectBuilder {


    /**
     * Linear map from 0..100 onto min..max with no clamping. For example, 25 on -0.5..0.5 gives
     * -0.25, and 150 on 0..2 gives 3.
     */
    public static float mapRange(int progress, float min, float max) {
        return min + (((max - min) * progress) / 100);
    }

    /**
     * Float inputs are cast to int before mapping, so fractions are dropped and 49.9 maps like 49.
     * The stage order matches EffectPresets.createEffectStacks.
     */
    public static d_2 buildEffectStack(float angle,
                                                        int hue,
                                                        float exposure,
                                                        float brightness,
                                                        float saturation,
                                                        int vignette,
                                                        float temperature,
                                                        float contrast,
                                                        float tint,
                                                        float fade) {
        d_2 effectStack = new d_2();
        //Exposure
        effectStack.o(new b(mapRange((int) exposure, 0, 2)));
        // Brightness
        effectStack.o(new a(mapRange((int) brightness, -0.5f, 0.5f)));
        // Saturation
        effectStack.o(new h_2(mapRange((int) saturation, 0, 2)));
        //Hue
        effectStack.o(new g_2(mapRange(hue, 0, 360)));
        //Angle
        effectStack.o(new j_2(mapRange((int) angle, -1.2f, 1.2f)));
        //Vignette
        effectStack.o(new f_2(mapRange(vignette, 0, 1), 1));
        //Temperature
        effectStack.o(new k_2(mapRange((int) temperature, 4000, 8000), mapRange((int) saturation, 0, -2)));
        // Contrast
        effectStack.o(new i_2(mapRange((int) contrast, 0, 2)));
        // Tint
        e_2 tintStack = new e_2();
        // Tint and fade both map onto -0.3..0.3, so 50 gives 0 for each.
        tintStack.o(mapRange((int) tint, -0.3f, 0.3f));
        tintStack.p(mapRange((int) fade, -0.3f, 0.3f));
        effectStack.o(tintStack);
        return effectStack;
    }


}
