package su.telmenia.finethaumy.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import su.telmenia.finethaumy.block.tile.TilePatternEncoder;

/**
 * Container for TilePatternEncoder. Slot IDs 0 (blank or pattern) and 1 (result) belong to the encoder and
 * 2-37 to the player. The ghost slots live in the tile and are set through packets, not slots.
 */
public class ContainerPatternEncoder extends Container
{
    public final TilePatternEncoder tile;

    public ContainerPatternEncoder(InventoryPlayer playerInv, TilePatternEncoder tile)
    {
        this.tile = tile;

        // The blank and the result sit left and right of the recipe preview at x 34.
        func_75146_a(new SlotInput(tile, TilePatternEncoder.SLOT_BLANK, 16, 88));
        func_75146_a(new SlotTakeOnly(tile, TilePatternEncoder.SLOT_RESULT, 52, 88));

        // Player Inventory, Slot 9-35, Slot IDs 2-28
        for (int y = 0; y < 3; y++)
        {
            for (int x = 0; x < 9; x++)
            {
                func_75146_a(new Slot(playerInv, 9 + x + y * 9, 16 + x * 18, 120 + y * 18));
            }
        }

        // Player Inventory, Slot 0-8, Slot IDs 29-37
        for (int x = 0; x < 9; x++)
        {
            func_75146_a(new Slot(playerInv, x, 16 + x * 18, 178));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player)
    {
        return tile.func_70300_a(player);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotIndex)
    {
        Slot slot = (Slot) this.field_75151_b.get(slotIndex);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack slotStack = slot.func_75211_c();
            ItemStack stack = slotStack.func_77946_l();

            // 0-1: Encoder -> Player
            if (slotIndex < 2)
            {
                if (!func_75135_a(slotStack, 2, this.field_75151_b.size(), true))
                {
                    return null;
                }
            }
            // Player -> 0, only what the input slot takes
            else if (!tile.func_94041_b(TilePatternEncoder.SLOT_BLANK, slotStack)
                || !func_75135_a(slotStack, 0, 1, false))
            {
                return null;
            }

            if (slotStack.field_77994_a == 0)
            {
                slot.func_75215_d(null);
            }
            else
            {
                slot.func_75218_e();
            }

            // An unchanged count means nothing moved.
            if (slotStack.field_77994_a == stack.field_77994_a)
            {
                return null;
            }

            slot.func_82870_a(player, slotStack);

            return stack;
        }

        return null;
    }

    /** Takes what the encoder's func_94041_b allows for slot 0. */
    private static class SlotInput extends Slot
    {
        SlotInput(TilePatternEncoder tile, int index, int posX, int posY)
        {
            super(tile, index, posX, posY);
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            return field_75224_c.func_94041_b(getSlotIndex(), stack);
        }
    }

    /** Rejects every stack, so the encoded pattern can only be taken out. */
    private static class SlotTakeOnly extends Slot
    {
        SlotTakeOnly(TilePatternEncoder tile, int index, int posX, int posY)
        {
            super(tile, index, posX, posY);
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            return false;
        }
    }
}
