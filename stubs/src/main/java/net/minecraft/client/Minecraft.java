// Stand-in for Minecraft's client: its world, player, screen, what the player looks at, font and textures.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class Minecraft {

    private static Minecraft instance;

    public World field_71441_e;
    public EntityPlayer field_71439_g;
    public GuiScreen field_71462_r;
    public MovingObjectPosition field_71476_x;
    public final FontRenderer field_71466_p = new FontRenderer();
    private final TextureManager textures = new TextureManager();
    /** Window size; screens get half of it, as with the GUI scale at 2. */
    public int field_71443_c = 854;
    public int field_71440_d = 480;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public TextureManager func_110434_K() {
        return textures;
    }

    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
        if (screen != null) {
            screen.func_146280_a(this, field_71443_c / 2, field_71440_d / 2);
        }
    }
}
