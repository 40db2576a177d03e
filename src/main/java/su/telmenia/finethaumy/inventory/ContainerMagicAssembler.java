/*
 * Lays out the magic assembler's screen, mirrors its progress to clients and routes shift-clicks.
 * Slots are added in this order: patterns, inputs, outputs, upgrades, player inventory, hotbar.
 * The *_START constants serve both as tile slot numbers in the constructor and as container
 * indices in the shift-click code. The server sends the tile's progress as bar 0 when a listener
 * joins and again whenever it changes, and the client stores it in progress. Player stacks go to
 * pattern, upgrade or input slots, never to outputs, which players can only take from.
 */
package su.telmenia.finethaumy.inventory;

import appeng.api.implementations.ICraftingPatternItem;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import su.telmenia.finethaumy.block.tile.TileMagicAssembler;

public class ContainerMagicAssembler extends Container
{
    /**
     * These constants match the container order only while PATTERN_SLOTS is 9 and UPGRADE_SLOTS is
     * 5. Then inputs occupy 9 to 26 (two rows of nine), outputs 27 to 44 and upgrades 45 to 49,
     * which puts the player inventory at 50.
     */
    public static final int PATTERN_START = 0;
    public static final int INPUT_START = 9;
    public static final int OUTPUT_START = 27;
    public static final int UPGRADE_START = 45;
    public static final int PLAYER_START = 50;
    public static final int HOTBAR_START = 77;
    public static final int HOTBAR_END = 86;

    public final TileMagicAssembler tile;

    /**
     * Client-side copy of the tile's progress, written by the progress-bar update.
     */
    public int progress;
    /**
     * Starts at -1 so the first change check sends the value, unless the progress itself is -1.
     */
    private int lastProgress = -1;

    public ContainerMagicAssembler(IInventory playerInv, TileMagicAssembler tile)
    {
        this.tile = tile;

        for (int i = 0; i < TileMagicAssembler.PATTERN_SLOTS; ++i)
        {
            func_75146_a(new SlotPattern(tile, PATTERN_START + i, 7 + i * 18, 18));
        }

        for (int y = 0; y < 2; ++y)
        {
            for (int x = 0; x < 9; ++x)
            {
                func_75146_a(new Slot(tile, INPUT_START + x + y * 9, 7 + x * 18, 38 + y * 18));
            }
        }

        for (int y = 0; y < 2; ++y)
        {
            for (int x = 0; x < 9; ++x)
            {
                func_75146_a(new SlotOutputOnly(tile, OUTPUT_START + x + y * 9, 7 + x * 18, 88 + y * 18));
            }
        }

        for (int i = 0; i < TileMagicAssembler.UPGRADE_SLOTS; ++i)
        {
            func_75146_a(new Slot(tile, UPGRADE_START + i, 7 + i * 18, 128));
        }

        for (int y = 0; y < 3; ++y)
        {
            for (int x = 0; x < 9; ++x)
            {
                func_75146_a(new Slot(playerInv, 9 + x + y * 9, 7 + x * 18, 160 + y * 18));
            }
        }

        for (int x = 0; x < 9; ++x)
        {
            func_75146_a(new Slot(playerInv, x, 7 + x * 18, 218));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player)
    {
        return tile.func_70300_a(player);
    }

    @Override
    public void func_75132_a(ICrafting crafting)
    {
        super.func_75132_a(crafting);
        // A new listener gets the current progress at once instead of waiting for it to change.
        crafting.func_71112_a(this, 0, tile.getProgress());
    }

    @Override
    public void func_75142_b()
    {
        super.func_75142_b();

        int newProgress = tile.getProgress();
        for (Object c : field_75149_d)
        {
            ICrafting crafting = (ICrafting) c;
            // Sends to every listener only when the value differs from the one seen on the
            // previous check.
            if (lastProgress != newProgress) crafting.func_71112_a(this, 0, newProgress);
        }
        lastProgress = newProgress;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_75137_b(int id, int val)
    {
        // Bar ids other than 0 are ignored.
        if (id == 0) progress = val;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotIndex)
    {
        Slot slot = (Slot) field_75151_b.get(slotIndex);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack slotStack = slot.func_75211_c();
            ItemStack stack = slotStack.func_77946_l();

            if (slotIndex < PLAYER_START)
            {
                // Machine stacks, including outputs, go to the player area, filled from the hotbar
                // end backwards.
                if (!func_75135_a(slotStack, PLAYER_START, field_75151_b.size(), true))
                {
                    return null;
                }
            }
            else
            {
                final int start;
                final int end;

                // Routing order is: pattern items to the pattern slots, anything the tile accepts
                // in the first upgrade slot to the upgrade slots, and everything else to the input
                // rows. The end index is exclusive, so OUTPUT_START keeps stacks out of the
                // outputs.
                if (slotStack.func_77973_b() instanceof ICraftingPatternItem)
                {
                    start = PATTERN_START;
                    end = PATTERN_START + TileMagicAssembler.PATTERN_SLOTS;
                }
                else if (tile.func_94041_b(UPGRADE_START, slotStack))
                {
                    start = UPGRADE_START;
                    end = PLAYER_START;
                }
                else
                {
                    start = INPUT_START;
                    end = OUTPUT_START;
                }

                if (!func_75135_a(slotStack, start, end, false))
                {
                    return null;
                }
            }

            if (slotStack.field_77994_a == 0) slot.func_75215_d(null);
            else slot.func_75218_e();

            // An unchanged count means the merge moved nothing.
            if (slotStack.field_77994_a == stack.field_77994_a) return null;

            slot.func_82870_a(player, slotStack);
            return stack;
        }
        return null;
    }

    /**
     * Holds one crafting pattern item per slot and calls the tile's onPatternsChanged whenever the
     * slot's contents change.
     */
    private static class SlotPattern extends Slot
    {
        private final TileMagicAssembler tile;

        SlotPattern(TileMagicAssembler tile, int index, int posX, int posY)
        {
            super(tile, index, posX, posY);
            this.tile = tile;
        }

        @Override
        public int func_75219_a()
        {
            return 1;
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            return stack != null && stack.func_77973_b() instanceof ICraftingPatternItem;
        }

        @Override
        public void func_75218_e()
        {
            super.func_75218_e();
            tile.onPatternsChanged();
        }
    }

    /**
     * Rejects every placement, so players can only take items out of these slots.
     */
    private static class SlotOutputOnly extends Slot
    {
        SlotOutputOnly(IInventory inventory, int index, int posX, int posY)
        {
            super(inventory, index, posX, posY);
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            return false;
        }
    }
}
