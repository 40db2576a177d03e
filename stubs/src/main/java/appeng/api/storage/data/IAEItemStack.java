// Stand-in for AE2's IAEItemStack: an item type with a count that may pass 64.
package appeng.api.storage.data;

import net.minecraft.item.ItemStack;

public interface IAEItemStack {

    boolean isSameType(IAEItemStack other);

    boolean isSameType(ItemStack other);

    long getStackSize();

    IAEItemStack setStackSize(long size);

    void incStackSize(long amount);

    ItemStack getItemStack();

    IAEItemStack copy();
}
