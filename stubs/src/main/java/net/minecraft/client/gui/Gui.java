// Stand-in for Minecraft's Gui: drawing helpers; textures draw nothing, text goes to the font.
package net.minecraft.client.gui;

public class Gui {

    protected float field_73735_i;

    public void func_73729_b(int x, int y, int u, int v, int width, int height) {
    }

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_78261_a(text, x - font.func_78256_a(text) / 2, y, color);
    }
}
