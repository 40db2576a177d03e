// Stand-in for AE2's ME interface: nine slots, and jobs pushed into a crafting machine beside it, whose
// outputs come back through the side they went in.
package appeng.tile;

import appeng.api.implementations.tiles.ICraftingMachine;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.me.Grid;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Nothing here writes the nine slots to NBT, so they are not saved with the world as AE2's
 * interface inventory is.
 */
public class TileInterface extends TileEntity implements IInventory {

    private final InventoryBasic slots = new InventoryBasic("tile.appliedenergistics2.interface.name", false, 9);

    /** Pushes the job into the first adjacent crafting machine that takes plans. */
    public boolean push(ICraftingPatternDetails details) {
        for (ForgeDirection dir : ForgeDirection.VALID_DIRECTIONS) {
            TileEntity tile = field_145850_b.func_147438_o(field_145851_c + dir.offsetX, field_145848_d + dir.offsetY,
                    field_145849_e + dir.offsetZ);
            // Only crafting machines that accept plans are tried, in VALID_DIRECTIONS order; AE2's
            // interface also pushes into plain inventories beside it.
            if (tile instanceof ICraftingMachine && ((ICraftingMachine) tile).acceptsPlans()) {
                return ((ICraftingMachine) tile).pushPattern(details, Grid.table(details), dir.getOpposite());
            }
        }
        return false;
    }

    @Override
    public boolean canUpdate() {
        return false;
    }

    @Override
    public int func_70302_i_() {
        return slots.func_70302_i_();
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return slots.func_70301_a(slot);
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        return slots.func_70298_a(slot, count);
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        return slots.func_70304_b(slot);
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        slots.func_70299_a(slot, stack);
    }

    @Override
    public String func_145825_b() {
        return slots.func_145825_b();
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public int func_70297_j_() {
        return slots.func_70297_j_();
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }
}
