// Stand-in for Minecraft's InventoryCrafting: a crafting grid of width by height slots.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InventoryCrafting implements IInventory {

    private final ItemStack[] stacks;
    private final int width;

    public InventoryCrafting(Container container, int width, int height) {
        this.stacks = new ItemStack[width * height];
        this.width = width;
    }

    /** The stack at column x, row y. */
    public ItemStack func_70463_b(int x, int y) {
        return x >= 0 && x < width && y >= 0 && y < stacks.length / width ? stacks[x + y * width] : null;
    }

    @Override
    public int func_70302_i_() {
        return stacks.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return slot >= 0 && slot < stacks.length ? stacks[slot] : null;
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        ItemStack stack = stacks[slot];
        if (stack == null) {
            return null;
        }
        ItemStack taken = stack.func_77979_a(Math.min(count, stack.field_77994_a));
        if (stack.field_77994_a == 0) {
            stacks[slot] = null;
        }
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        return stacks[slot];
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        stacks[slot] = stack;
    }

    @Override
    public String func_145825_b() {
        return "container.crafting";
    }

    @Override
    public boolean func_145818_k_() {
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
