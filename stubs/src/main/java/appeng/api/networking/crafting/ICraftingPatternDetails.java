// Stand-in for AE2's ICraftingPatternDetails: what a pattern takes and gives.
package appeng.api.networking.crafting;

import appeng.api.storage.data.IAEItemStack;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Unlike AE2's interface, this stub declares no getPriority or setPriority.
 */
public interface ICraftingPatternDetails {

    ItemStack getPattern();

    boolean isValidItemForSlot(int slot, ItemStack stack, World world);

    boolean isCraftable();

    IAEItemStack[] getInputs();

    IAEItemStack[] getCondensedInputs();

    IAEItemStack[] getOutputs();

    IAEItemStack[] getCondensedOutputs();

    boolean canSubstitute();

    ItemStack getOutput(InventoryCrafting table, World world);
}
