// Stand-in for AE2's ICraftingMachine: a machine an ME interface beside it pushes jobs into.
package appeng.api.implementations.tiles;

import appeng.api.networking.crafting.ICraftingPatternDetails;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraftforge.common.util.ForgeDirection;

public interface ICraftingMachine {

    boolean pushPattern(ICraftingPatternDetails pattern, InventoryCrafting table, ForgeDirection ejectionDirection);

    boolean acceptsPlans();
}
