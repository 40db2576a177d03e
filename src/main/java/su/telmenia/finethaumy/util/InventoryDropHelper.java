package su.telmenia.finethaumy.util;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public final class InventoryDropHelper {

    private InventoryDropHelper() {
    }

    /**
     * Drops every stack of the inventory at the position into the world as an item entity and empties its
     * slots. Must run while the tile is still in place; a position without an inventory drops nothing.
     */
    public static void dropInventory(World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        if (!(tile instanceof IInventory)) {
            return;
        }
        IInventory inventory = (IInventory) tile;
        for (int slot = 0; slot < inventory.func_70302_i_(); slot++) {
            ItemStack stack = inventory.func_70301_a(slot);
            if (stack != null) {
                world.func_72838_d(new EntityItem(world, x + 0.5, y + 0.5, z + 0.5, stack.func_77946_l()));
                inventory.func_70299_a(slot, null);
            }
        }
    }
}
