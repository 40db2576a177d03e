/*
 * Builds the infernal smelter's screen slots and handles shift-clicks between the machine and the
 * player. The smelter slots are added first: one input slot, then a column of card slots, each
 * wrapped in SlotFiltered. The player's main inventory and hotbar come after them, so container
 * indices below TileInfernalSmelter.INVENTORY_SIZE belong to the machine. Shift-clicking a machine
 * slot sends its stack to the player. A player stack the tile accepts as a card goes one item into
 * each empty card slot; otherwise it merges into the input slot if the tile accepts it there.
 */
package su.telmenia.finethaumy.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import su.telmenia.finethaumy.block.tile.TileInfernalSmelter;

public class ContainerInfernalSmelter extends Container
{
    private final TileInfernalSmelter smelter;

    public ContainerInfernalSmelter(InventoryPlayer playerInv, TileInfernalSmelter smelter)
    {
        this.smelter = smelter;

        // The input slot keeps the usual limit of 64 and accepts only what the tile allows in
        // SLOT_INPUT.
        func_75146_a(new SlotFiltered(smelter, TileInfernalSmelter.SLOT_INPUT, 26, 35, 64));

        for (int i = 0; i < TileInfernalSmelter.CARD_SLOTS; i++)
        {
            // Card slots form a column at x 152, 18 pixels apart, so slot i sits at y 8 + 18i (the
            // third, i = 2, is at y 44). Each holds a single item.
            func_75146_a(new SlotFiltered(smelter, TileInfernalSmelter.SLOT_CARD_FIRST + i, 152, 8 + (i * 18), 1));
        }

        // Player Inventory, Slot 9-35, Slot IDs 5-31
        for (int y = 0; y < 3; y++)
        {
            for (int x = 0; x < 9; x++)
            {
                func_75146_a(new Slot(playerInv, 9 + x + y * 9, 8 + x * 18, 84 + y * 18));
            }
        }

        // Player Inventory, Slot 0-8, Slot IDs 32-40
        for (int x = 0; x < 9; x++)
        {
            func_75146_a(new Slot(playerInv, x, 8 + x * 18, 142));
        }
    }

    public TileInfernalSmelter getSmelter()
    {
        return smelter;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player)
    {
        // The tile's own use test decides access, so the screen closes once the tile reports the
        // player can no longer use it.
        return smelter.func_70300_a(player);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotIndex)
    {
        Slot slot = (Slot) this.field_75151_b.get(slotIndex);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack slotStack = slot.func_75211_c();
            // The copy keeps the original count, so the end of the method can tell whether
            // anything moved.
            ItemStack stack = slotStack.func_77946_l();

            // 0-4: Machine -> Player
            if (slotIndex < TileInfernalSmelter.INVENTORY_SIZE)
            {
                // The true flag makes the merge fill from the last player slot backwards.
                if (!func_75135_a(slotStack, TileInfernalSmelter.INVENTORY_SIZE, this.field_75151_b.size(), true))
                {
                    return null;
                }
            }
            // Player -> 1-4 or 0
            else
            {
                // Only SLOT_CARD_FIRST is tested, so an item accepted there is treated as valid
                // for every card slot.
                if (smelter.func_94041_b(TileInfernalSmelter.SLOT_CARD_FIRST, slotStack))
                {
                    // Each empty slot of 1-4 takes a single item.
                    for (int i = TileInfernalSmelter.SLOT_CARD_FIRST;
                        i < TileInfernalSmelter.INVENTORY_SIZE && slotStack.field_77994_a > 0; i++)
                    {
                        Slot target = (Slot) this.field_75151_b.get(i);
                        if (!target.func_75216_d())
                        {
                            // Splitting off one item shrinks slotStack in place. For example,
                            // shift-clicking a stack of three cards with two empty card slots
                            // fills both and leaves one in the player's slot.
                            target.func_75215_d(slotStack.func_77979_a(1));
                        }
                    }
                }
                else if (smelter.func_94041_b(TileInfernalSmelter.SLOT_INPUT, slotStack))
                {
                    // The only merge target is container slot 0, the input slot.
                    if(!func_75135_a(slotStack, 0, 1, false))
                    {
                        return null;
                    }
                }
                else
                {
                    return null;
                }
            }

            if (slotStack.field_77994_a == 0)
            {
                slot.func_75215_d(null);
            }
            else
            {
                slot.func_75218_e();
            }

            // An unchanged count means the merge moved nothing, and null reports that to the
            // caller.
            if (slotStack.field_77994_a == stack.field_77994_a)
            {
                return null;
            }

            // Runs the slot's pickup handling for the moved items before the copy of the original
            // stack is returned.
            slot.func_82870_a(player, slotStack);

            return stack;
        }

        return null;
    }

    /**
     * Machine slot that asks the tile whether an item may go into its own index, and caps its
     * contents at the limit passed to the constructor.
     */
    private static class SlotFiltered extends Slot
    {
        private final int limit;

        SlotFiltered(TileInfernalSmelter smelter, int index, int posX, int posY, int limit)
        {
            super(smelter, index, posX, posY);
            this.limit = limit;
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            return field_75224_c.func_94041_b(this.getSlotIndex(), stack);
        }

        @Override
        public int func_75219_a()
        {
            return limit;
        }
    }
}
