// Stand-in for AE2's item stack for storage: one item type and a long count.
package appeng.util.item;

import appeng.api.storage.data.IAEItemStack;

import net.minecraft.item.ItemStack;

/**
 * Keeps only type and count, without the craftable flag and requestable count that AE2's stack
 * carries.
 */
public class AEItemStack implements IAEItemStack {

    private final ItemStack type;
    private long size;

    public AEItemStack(ItemStack stack) {
        this.type = stack.func_77946_l();
        this.type.field_77994_a = 1;
        this.size = stack.field_77994_a;
    }

    @Override
    public boolean isSameType(IAEItemStack other) {
        return other != null && isSameType(other.getItemStack());
    }

    @Override
    public boolean isSameType(ItemStack other) {
        return type.func_77969_a(other) && ItemStack.func_77970_a(type, other);
    }

    @Override
    public long getStackSize() {
        return size;
    }

    @Override
    public IAEItemStack setStackSize(long size) {
        this.size = size;
        return this;
    }

    @Override
    public void incStackSize(long amount) {
        size += amount;
    }

    @Override
    public ItemStack getItemStack() {
        ItemStack stack = type.func_77946_l();
        stack.field_77994_a = (int) Math.min(size, Integer.MAX_VALUE);
        return stack;
    }

    @Override
    public IAEItemStack copy() {
        return new AEItemStack(type).setStackSize(size);
    }

    @Override
    public String toString() {
        return size + "x" + type.func_77977_a();
    }
}
