// Stand-in for AE2's ICraftingMedium: what the network pushes a job into.
package appeng.api.networking.crafting;

import net.minecraft.inventory.InventoryCrafting;

public interface ICraftingMedium {

    boolean pushPattern(ICraftingPatternDetails details, InventoryCrafting table);

    boolean isBusy();
}
