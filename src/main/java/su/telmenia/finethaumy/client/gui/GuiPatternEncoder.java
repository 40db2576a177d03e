/*
 * Screen for the pattern encoder, where the player picks a machine and recipe, fills a grid of
 * ghost slots and encodes a blank pattern. The screen changes no tile state itself. Every button,
 * ghost-slot click and importGhosts call sends a PacketEncoderAction carrying the tile's
 * coordinates. Each frame is then redrawn from the tile's current data, so button labels, enabled
 * states and the status line follow whatever the tile holds at that moment. flashStatus shows a
 * temporary message in place of the status line.
 */
package su.telmenia.finethaumy.client.gui;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.telmenia.finethaumy.block.tile.TilePatternEncoder;
import su.telmenia.finethaumy.inventory.ContainerPatternEncoder;
import su.telmenia.finethaumy.lib.LibMod;
import su.telmenia.finethaumy.machine.MagicRecipe;
import su.telmenia.finethaumy.network.PacketEncoderAction;
import su.telmenia.finethaumy.network.PacketHandler;

public class GuiPatternEncoder extends GuiContainer
{
    private static final ResourceLocation TEXTURE =
        new ResourceLocation(LibMod.GUI_PREFIX + "patternEncoder.png");

    /**
     * These ids are also the switch keys in func_146284_a.
     */
    private static final int BUTTON_MACHINE = 0;
    private static final int BUTTON_ENCODE = 1;
    private static final int BUTTON_CLEAR = 2;
    private static final int BUTTON_RECIPE = 3;

    /** Сетка ghost-слотов 9×2. */
    private static final int GHOST_X = 16;
    private static final int GHOST_Y = 44;
    private static final int GHOST_COLS = 9;

    /** Положение иконки результата рецепта. */
    private static final int PREVIEW_X = 34;
    private static final int PREVIEW_Y = 88;

    private static final int CONTENT_WIDTH = 162;

    private final TilePatternEncoder tile;

    /**
     * A temporary status message, and the System.currentTimeMillis time at which it expires.
     */
    private String flash;
    private long flashUntil;

    private GuiButton machineButton;
    private GuiButton encodeButton;
    private GuiButton recipeButton;

    public GuiPatternEncoder(InventoryPlayer playerInv, TilePatternEncoder tile)
    {
        super(new ContainerPatternEncoder(playerInv, tile));
        this.tile = tile;
        this.field_146999_f = 194;
        this.field_147000_g = 202;
    }

    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        // Clearing first means repeated initialisation leaves only these four buttons.
        this.field_146292_n.clear();

        // The machine label starts empty and the recipe label is a placeholder; both are rewritten
        // each frame in the background draw.
        this.machineButton = new GuiButton(BUTTON_MACHINE,
            this.field_147003_i + 15, this.field_147009_r + 18, 110, 20, "");
        this.encodeButton = new GuiButton(BUTTON_ENCODE,
            this.field_147003_i + 106, this.field_147009_r + 84, 72, 20,
            I18n.func_135052_a("finethaumy.misc.encode"));
        this.recipeButton = new GuiButton(BUTTON_RECIPE,
            this.field_147003_i + 76, this.field_147009_r + 84, 26, 20, "1/1");
        this.field_146292_n.add(this.machineButton);
        this.field_146292_n.add(this.encodeButton);
        this.field_146292_n.add(this.recipeButton);
        this.field_146292_n.add(new GuiButton(BUTTON_CLEAR,
            this.field_147003_i + 129, this.field_147009_r + 18, 49, 20,
            I18n.func_135052_a("finethaumy.misc.clear")));
    }

    @Override
    protected void func_146284_a(GuiButton button)
    {
        // Each button sends its action with index 0 and no stack. Nothing changes locally until
        // the tile's data does.
        switch (button.field_146127_k)
        {
            case BUTTON_MACHINE: send(PacketEncoderAction.ACTION_CYCLE_MACHINE, 0, null); break;
            case BUTTON_ENCODE: send(PacketEncoderAction.ACTION_ENCODE, 0, null); break;
            case BUTTON_RECIPE: send(PacketEncoderAction.ACTION_CYCLE_RECIPE, 0, null); break;
            case BUTTON_CLEAR: send(PacketEncoderAction.ACTION_CLEAR, 0, null); break;
            default: break;
        }
    }

    /**
     * Клик по ghost-слоту: ПКМ очищает его, иначе записывает предмет из руки;
     * вне сетки — стандартное поведение.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton)
    {
        // A hit on a ghost cell is consumed here and never reaches the normal slot click handling.
        // Mouse button 1 sends null, any other button sends the held stack.
        int ghost = getGhostAt(mouseX, mouseY);
        if (ghost != -1)
        {
            ItemStack held = this.field_146297_k.field_71439_g.field_71071_by.func_70445_o();
            send(PacketEncoderAction.ACTION_SET_GHOST, ghost, mouseButton == 1 ? null : held);
            return;
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    private int getGhostAt(int mouseX, int mouseY)
    {
        for (int i = 0; i < TilePatternEncoder.GHOST_SLOTS; ++i)
        {
            // Hit cells are 18 pixels square and start one pixel above and left of where the ghost
            // item is drawn. For example, slot 10 spans x field_147003_i+33 to +50 and y
            // field_147009_r+61 to +78.
            int x = this.field_147003_i + GHOST_X - 1 + (i % GHOST_COLS) * 18;
            int y = this.field_147009_r + GHOST_Y - 1 + (i / GHOST_COLS) * 18;
            if (mouseX >= x && mouseX < x + 18 && mouseY >= y && mouseY < y + 18)
            {
                return i;
            }
        }
        // -1 means no cell was hit.
        return -1;
    }

    public TilePatternEncoder getTile()
    {
        return this.tile;
    }

    /** Очищает ghost-сетку и заполняет её переданными предметами. */
    public void importGhosts(List<ItemStack> stacks)
    {
        // The clear action is sent before the slot actions. Stacks beyond GHOST_SLOTS are dropped.
        send(PacketEncoderAction.ACTION_CLEAR, 0, null);
        for (int i = 0; i < stacks.size() && i < TilePatternEncoder.GHOST_SLOTS; ++i)
        {
            send(PacketEncoderAction.ACTION_SET_GHOST, i, stacks.get(i));
        }
    }

    public void flashStatus(String text)
    {
        this.flash = text;
        // The message stays for three seconds from now.
        this.flashUntil = System.currentTimeMillis() + 3000L;
    }

    private void send(byte action, int index, ItemStack stack)
    {
        // The tile's coordinates let the receiving side find this tile.
        PacketHandler.INSTANCE.sendToServer(new PacketEncoderAction(
            this.tile.field_145851_c, this.tile.field_145848_d, this.tile.field_145849_e, action, index, stack));
    }

    /** Список, который тайл держит сейчас: на клиенте это рецепты, присланные сервером. */
    private List<MagicRecipe> getRecipes()
    {
        return this.tile.resolveRecipes();
    }

    private MagicRecipe getRecipe()
    {
        List<MagicRecipe> all = getRecipes();
        // An empty list gives null. Otherwise getRecipeIndex is given the list size and picks the
        // entry; the recipe button label uses the same index.
        return all.isEmpty() ? null : all.get(this.tile.getRecipeIndex(all.size()));
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);

        // Labels and enabled states are refreshed every frame from the tile.
        this.machineButton.field_146126_j =
            I18n.func_135052_a(this.tile.getMachine().getUnlocalizedName());

        List<MagicRecipe> all = getRecipes();
        MagicRecipe recipe = getRecipe();
        // Encode is enabled only with a recipe, a blank pattern and a free result slot, which are
        // the same checks the status line reports.
        this.encodeButton.field_146124_l = recipe != null && this.tile.hasBlankPattern()
            && this.tile.isResultSlotFree();
        // Cycling needs more than one recipe. The label shows the one-based position, so index 1
        // of 3 reads 2/3, and it reads - when there are none.
        this.recipeButton.field_146124_l = all.size() > 1;
        this.recipeButton.field_146126_j =
            all.isEmpty() ? "-" : (this.tile.getRecipeIndex(all.size()) + 1) + "/" + all.size();

        // RenderHelper lighting and the depth test are set before the item draws; func_74518_a
        // resets the lighting at the end.
        RenderHelper.func_74520_c();
        GL11.glEnable(GL11.GL_DEPTH_TEST);

        for (int i = 0; i < TilePatternEncoder.GHOST_SLOTS; ++i)
        {
            ItemStack ghost = this.tile.getGhost(i);
            if (ghost != null)
            {
                // Each item sits at its cell origin, one pixel inside the hit box used by
                // getGhostAt.
                int x = this.field_147003_i + GHOST_X + (i % GHOST_COLS) * 18;
                int y = this.field_147009_r + GHOST_Y + (i / GHOST_COLS) * 18;
                this.field_146296_j.func_82406_b(
                    this.field_146289_q, this.field_146297_k.func_110434_K(), ghost, x, y);
            }
        }

        // The result preview is drawn only when the recipe has a primary output. The second call
        // draws at the same spot, over the item.
        if (recipe != null && recipe.getPrimaryOutput() != null)
        {
            ItemStack output = recipe.getPrimaryOutput();
            this.field_146296_j.func_82406_b(
                this.field_146289_q, this.field_146297_k.func_110434_K(),
                output, this.field_147003_i + PREVIEW_X, this.field_147009_r + PREVIEW_Y);
            this.field_146296_j.func_77021_b(
                this.field_146289_q, this.field_146297_k.func_110434_K(),
                output, this.field_147003_i + PREVIEW_X, this.field_147009_r + PREVIEW_Y);
        }

        RenderHelper.func_74518_a();
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY)
    {
        drawFitted(
            I18n.func_135052_a("tile.finethaumy.patternEncoder.name"), 6);

        MagicRecipe recipe = getRecipe();
        String status;
        // Status is checked in priority order: no recipe, then no blank pattern, then a blocked
        // result slot. Only when all pass is the pattern ready.
        if (recipe == null)
        {
            status = "" + EnumChatFormatting.DARK_RED + I18n.func_135052_a("finethaumy.misc.noSuchRecipe");
        }
        else if (!this.tile.hasBlankPattern())
        {
            status = "" + EnumChatFormatting.DARK_RED + I18n.func_135052_a("finethaumy.misc.needBlankPattern");
        }
        else if (!this.tile.isResultSlotFree())
        {
            status = "" + EnumChatFormatting.DARK_RED + I18n.func_135052_a("finethaumy.misc.outputBlocked");
        }
        else
        {
            status = I18n.func_135052_a("finethaumy.misc.patternReady");
        }

        // An unexpired flash message replaces whichever status was chosen.
        if (this.flash != null && System.currentTimeMillis() < this.flashUntil)
        {
            status = EnumChatFormatting.DARK_RED + this.flash;
        }

        // The status line goes at y 108 and the title at y 6.
        drawFitted(status, 108);
    }

    /** Слишком длинные строки сжимаются до ширины содержимого. */
    private void drawFitted(String text, int y)
    {
        int width = this.field_146289_q.func_78256_a(text);
        // Text wider than CONTENT_WIDTH is scaled to fit. For example, a 216-pixel string gets f
        // 0.75 and moves down (1 - f) * 4 = 1 pixel, which keeps it near the middle of the normal
        // line.
        if (width > CONTENT_WIDTH)
        {
            float f = (float) CONTENT_WIDTH / width;
            // The push and pop keep the scale from affecting later drawing.
            GL11.glPushMatrix();
            GL11.glTranslatef(15.0F, y + (1.0F - f) * 4.0F, 0.0F);
            GL11.glScalef(f, f, 1.0F);
            this.field_146289_q.func_78276_b(text, 0, 0, 0x404040);
            GL11.glPopMatrix();
        }
        else
        {
            this.field_146289_q.func_78276_b(text, 15, y, 0x404040);
        }
    }
}
