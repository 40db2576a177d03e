/*
 * Screen for the magic assembler: a 176 by 242 panel with a progress bar, the title, the active
 * recipe's machine name or an idle label, and a line comparing buffered essentia with what the
 * recipe needs. The container supplies the synced progress. The tile supplies the recipe and the
 * essentia buffer.
 */
package su.telmenia.finethaumy.client.gui;

import java.util.Map;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.telmenia.finethaumy.block.tile.TileMagicAssembler;
import su.telmenia.finethaumy.inventory.ContainerMagicAssembler;
import su.telmenia.finethaumy.lib.LibMod;
import su.telmenia.finethaumy.machine.MagicRecipe;

public class GuiMagicAssembler extends GuiContainer
{
    private static final ResourceLocation TEXTURE =
        new ResourceLocation(LibMod.GUI_PREFIX + "magicAssembler.png");

    private static final int PROGRESS_X = 7;
    private static final int PROGRESS_Y = 76;
    private static final int PROGRESS_WIDTH = 162;
    private static final int PROGRESS_HEIGHT = 10;
    private static final int STATUS_Y = 148;
    private static final int STATUS_WIDTH = 162;

    private final ContainerMagicAssembler container;
    private final TileMagicAssembler tile;

    public GuiMagicAssembler(InventoryPlayer playerInv, TileMagicAssembler tile)
    {
        super(new ContainerMagicAssembler(playerInv, tile));
        // Keeps the container built above, cast back, so its progress field can be read every
        // frame.
        this.container = (ContainerMagicAssembler) this.field_147002_h;
        this.tile = tile;
        this.field_146999_f = 176;
        this.field_147000_g = 242;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        // The panel is centred in the screen.
        int left = (this.field_146294_l - this.field_146999_f) / 2;
        int top = (this.field_146295_m - this.field_147000_g) / 2;
        func_73729_b(left, top, 0, 0, this.field_146999_f, this.field_147000_g);

        // Полоса прогресса растёт слева направо, максимум — 40
        int progress = Math.min(this.container.progress, LibMod.BASE_CRAFT_TICKS);
        // Progress is clamped to BASE_CRAFT_TICKS and multiplied before dividing, so integer maths
        // keeps precision. For example, half of BASE_CRAFT_TICKS gives 81 of 162 pixels.
        int progressWidth = PROGRESS_WIDTH * progress / LibMod.BASE_CRAFT_TICKS;
        // A zero or negative width draws nothing.
        if (progressWidth > 0)
        {
            // The filled bar is taken from the texture at v 244, two pixels below the panel image.
            func_73729_b(left + PROGRESS_X, top + PROGRESS_Y, 0,
                this.field_147000_g + 2, progressWidth, PROGRESS_HEIGHT);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY)
    {
        field_146289_q.func_78276_b(
            I18n.func_135052_a("tile.finethaumy.magicAssembler.name"), PROGRESS_X, 6, 0x404040);

        MagicRecipe recipe = this.tile.getActiveRecipe();
        String job = recipe == null
            ? I18n.func_135052_a("finethaumy.misc.assemblerIdle")
            : I18n.func_135052_a(recipe.machine.getUnlocalizedName());
        int width = field_146289_q.func_78256_a(job);
        // The job label is right-aligned so it ends 7 pixels from the panel's right edge.
        field_146289_q.func_78276_b(job, this.field_146999_f - PROGRESS_X - width, 6, 0x404040);

        // Строка эссенции рецепта: имеющееся/нужное, обрезается по ширине окна
        if (recipe != null && !recipe.aspects.isEmpty())
        {
            StringBuilder sb = new StringBuilder();
            Map<String, Integer> buffer = this.tile.getEssentiaBuffer();
            for (Map.Entry<String, Integer> entry : recipe.aspects.entrySet())
            {
                // An aspect missing from the buffer counts as 0, so a need of 8 with nothing
                // buffered reads as key 0/8.
                Integer have = buffer.get(entry.getKey());
                sb.append(entry.getKey()).append(' ')
                    .append(have == null ? 0 : have).append('/').append(entry.getValue())
                    .append("  ");
            }
            // The joined line is cut to STATUS_WIDTH pixels, and entries past that are not shown.
            field_146289_q.func_78276_b(
                field_146289_q.func_78269_a(sb.toString(), STATUS_WIDTH), PROGRESS_X, STATUS_Y, 0x404040);
        }
    }
}
