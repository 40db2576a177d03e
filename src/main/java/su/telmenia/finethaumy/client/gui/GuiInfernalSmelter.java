/*
 * Screen for the infernal smelter. The background texture is drawn first, then the foreground adds
 * the title, the smelter's essentia-per-second rate and the contents of its essentia buffer.
 * Buffer aspects with a positive amount go into a four-by-three grid of tinted 16-pixel icons with
 * right-aligned counts, so at most twelve appear and any further ones are not drawn. An empty
 * buffer shows a grey placeholder line instead.
 */
package su.telmenia.finethaumy.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.telmenia.finethaumy.block.tile.TileInfernalSmelter;
import su.telmenia.finethaumy.inventory.ContainerInfernalSmelter;
import su.telmenia.finethaumy.lib.LibMod;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

public class GuiInfernalSmelter extends GuiContainer
{
    private static final ResourceLocation TEXTURE =
        new ResourceLocation(LibMod.GUI_PREFIX + "infernalSmelter.png");

    /** Три ряда по четыре иконки эссенции. */
    private static final int GRID_X = 62;
    /**
     * Grid cells are 20 pixels wide and 18 high; the steps are applied in drawEssentia.
     */
    private static final int GRID_Y = 20;
    private static final int GRID_COLUMNS = 4;
    private static final int GRID_ROWS = 3;

    private final TileInfernalSmelter smelter;

    public GuiInfernalSmelter(InventoryPlayer playerInv, TileInfernalSmelter smelter)
    {
        super(new ContainerInfernalSmelter(playerInv, smelter));
        this.smelter = smelter;
        // The panel is 176 by 166 pixels, and the background draw uses this size.
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY)
    {
        field_146289_q.func_78276_b(
            I18n.func_135052_a("tile.finethaumy.infernalSmelter.name"), 8, 6, 0x402010);

        // The rate is passed as a format argument to the translated key.
        String rate = I18n.func_135052_a("finethaumy.smelter.rate", this.smelter.getEssentiaPerSecond());
        field_146289_q.func_78276_b(rate, 8, 74, 0x6B3010);

        drawEssentia();
    }

    /** Иконки эссенции из буфера. */
    private void drawEssentia()
    {
        AspectList buffer = this.smelter.getBuffer();
        Aspect[] aspects = buffer.getAspects();
        int drawn = 0;

        // The counter drawn, not i, picks the cell, so skipped aspects leave no gaps. The loop
        // stops once twelve cells are filled.
        for (int i = 0; i < aspects.length && drawn < GRID_COLUMNS * GRID_ROWS; ++i)
        {
            Aspect aspect = aspects[i];
            if (aspect == null || buffer.getAmount(aspect) <= 0)
            {
                continue;
            }

            // Колонки растут вправо, ряды вниз
            int x = GRID_X + (drawn % GRID_COLUMNS) * 20;
            // Example: the sixth drawn aspect (drawn 5) lands in column 1, row 1, at x 82, y 38.
            int y = GRID_Y + (drawn / GRID_COLUMNS) * 18;

            drawAspectIcon(aspect, x, y);

            String amount = Integer.toString(buffer.getAmount(aspect));
            // The count is right-aligned to end at x+17, on the lower half of the icon.
            field_146289_q.func_85187_a(
                amount, x + 17 - field_146289_q.func_78256_a(amount), y + 8, 0xFFFFFF, true);
            ++drawn;
        }

        if (drawn == 0)
        {
            field_146289_q.func_78276_b(
                I18n.func_135052_a("finethaumy.smelter.empty"), GRID_X, GRID_Y + 8, 0x808080);
        }
    }

    private void drawAspectIcon(Aspect aspect, int x, int y)
    {
        int color = aspect.getColor();
        // The tint comes from the aspect's 0xRRGGBB colour, with each byte scaled to 0..1. For
        // example, 0xFF8000 gives 1.0, about 0.5 and 0.
        GL11.glColor4f(
            (color >> 16 & 0xFF) / 255.0F,
            (color >> 8 & 0xFF) / 255.0F,
            (color & 0xFF) / 255.0F, 1.0F);
        GL11.glEnable(GL11.GL_BLEND);

        field_146297_k.func_110434_K().func_110577_a(aspect.getImage());
        Tessellator tessellator = Tessellator.field_78398_a;
        // Draws a 16-pixel square covering the whole bound image (texture coordinates 0 to 1) at
        // the GUI's z level.
        tessellator.func_78382_b();
        tessellator.func_78374_a(x, y + 16, this.field_73735_i, 0, 1);
        tessellator.func_78374_a(x + 16, y + 16, this.field_73735_i, 1, 1);
        tessellator.func_78374_a(x + 16, y, this.field_73735_i, 1, 0);
        tessellator.func_78374_a(x, y, this.field_73735_i, 0, 0);
        tessellator.func_78381_a();

        // Blend and colour are reset so later text and icons are not tinted.
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
