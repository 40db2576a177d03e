// Stand-in for Minecraft's Tessellator; there is no display, so it draws nothing.
package net.minecraft.client.renderer;

public class Tessellator {

    public static final Tessellator field_78398_a = new Tessellator();

    public void func_78382_b() {
    }

    public void func_78369_a(float red, float green, float blue, float alpha) {
    }

    public void func_78377_a(double x, double y, double z) {
    }

    public void func_78374_a(double x, double y, double z, double u, double v) {
    }

    public int func_78381_a() {
        return 0;
    }
}
