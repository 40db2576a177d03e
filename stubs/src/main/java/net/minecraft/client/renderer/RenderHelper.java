// Stand-in for Minecraft's RenderHelper; there is no display, so lighting changes nothing.
package net.minecraft.client.renderer;

public final class RenderHelper {

    private RenderHelper() {
    }

    public static void func_74520_c() {
    }

    public static void func_74518_a() {
    }
}
