// Stand-in for Minecraft's InventoryPlayer: 36 main slots, 4 armour slots and the stack on the cursor.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {

    public final ItemStack[] field_70462_a = new ItemStack[36];
    public final ItemStack[] field_70460_b = new ItemStack[4];
    public int field_70461_c;
    public final EntityPlayer field_70458_d;
    private ItemStack cursor;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    public ItemStack func_70448_g() {
        return field_70462_a[field_70461_c];
    }

    public ItemStack func_70445_o() {
        return cursor;
    }

    public void func_70437_b(ItemStack stack) {
        cursor = stack;
    }

    @Override
    public int func_70302_i_() {
        return 40;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return slot < 36 ? field_70462_a[slot] : field_70460_b[slot - 36];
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
        return func_70301_a(slot);
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        if (slot < 36) {
            field_70462_a[slot] = stack;
        } else {
            field_70460_b[slot - 36] = stack;
        }
    }

    @Override
    public String func_145825_b() {
        return "container.inventory";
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
