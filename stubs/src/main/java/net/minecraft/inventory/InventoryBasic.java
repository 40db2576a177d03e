// Stand-in for Minecraft's InventoryBasic: an inventory of plain slots.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InventoryBasic implements IInventory {

    private final String title;
    private final ItemStack[] slots;

    public InventoryBasic(String title, boolean customName, int size) {
        this.title = title;
        this.slots = new ItemStack[size];
    }

    @Override
    public int func_70302_i_() {
        return slots.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : null;
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        ItemStack stack = func_70301_a(slot);
        if (stack == null) {
            return null;
        }
        ItemStack taken = stack.func_77979_a(Math.min(count, stack.field_77994_a));
        if (stack.field_77994_a == 0) {
            func_70299_a(slot, null);
        }
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        // Unlike Minecraft's, this leaves the stack in the slot instead of emptying it.
        return func_70301_a(slot);
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        // Minecraft's trims larger stacks to 64; this stores any size.
        slots[slot] = stack;
    }

    @Override
    public String func_145825_b() {
        return title;
    }

    @Override
    public boolean func_145818_k_() {
        // Ignores customName, which Minecraft's returns.
        return false;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70296_d() {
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
