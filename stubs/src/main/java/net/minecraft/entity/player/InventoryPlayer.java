// Stand-in for Minecraft's InventoryPlayer: 36 main slots, 4 armour slots and the stack on the cursor.
package net.minecraft.entity.player;

import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;

public class InventoryPlayer extends InventoryBasic {

    public final ItemStack[] field_70462_a = new ItemStack[36];
    public final ItemStack[] field_70460_b = new ItemStack[4];
    public int field_70461_c;
    public final EntityPlayer field_70458_d;
    private ItemStack cursor;

    public InventoryPlayer(EntityPlayer player) {
        super("container.inventory", false, 0);
        this.field_70458_d = player;
    }

    /**
     * Minecraft's gives null when the selected index is outside the hotbar's 0 to 8; this stub
     * checks nothing.
     */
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
    public void func_70299_a(int slot, ItemStack stack) {
        if (slot < 36) {
            field_70462_a[slot] = stack;
        } else {
            field_70460_b[slot - 36] = stack;
        }
    }
}
