// Stand-in for Minecraft's OpenGlHelper: the lightmap coordinates, kept but not drawn with.
package net.minecraft.client.renderer;

public final class OpenGlHelper {

    public static int field_77476_b = 1;
    public static float lastBrightnessX;
    public static float lastBrightnessY;

    private OpenGlHelper() {
    }

    public static void func_77475_a(int unit, float x, float y) {
        lastBrightnessX = x;
        lastBrightnessY = y;
    }
}
