// Stand-in for Minecraft's GuiScreen: size, buttons, drawing and clicks on buttons.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {

    protected Minecraft field_146297_k;
    protected FontRenderer field_146289_q;
    protected List field_146292_n = new ArrayList();
    public int field_146294_l;
    public int field_146295_m;

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (Object button : field_146292_n) {
            ((GuiButton) button).func_146112_a(field_146297_k, mouseX, mouseY);
        }
    }

    /** The mouse pressed at x, y, as the game's input handling passes it on. */
    public void click(int mouseX, int mouseY, int mouseButton) {
        func_73864_a(mouseX, mouseY, mouseButton);
    }

    /** A left click on an enabled button performs it. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton == 0) {
            for (Object button : new ArrayList<Object>(field_146292_n)) {
                if (((GuiButton) button).func_146116_c(field_146297_k, mouseX, mouseY)) {
                    func_146284_a((GuiButton) button);
                }
            }
        }
    }

    protected void func_146284_a(GuiButton button) {
    }

    /** The buttons, for a host or a test that presses them. */
    public List<GuiButton> buttons() {
        return field_146292_n;
    }
}
