// Stand-in for Minecraft's InventoryCrafting: a crafting grid of width by height slots.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryCrafting extends InventoryBasic {

    private final int width;

    public InventoryCrafting(Container container, int width, int height) {
        super("container.crafting", false, width * height);
        this.width = width;
    }

    /** The stack at column x, row y. */
    public ItemStack func_70463_b(int x, int y) {
        return x >= 0 && x < width && y >= 0 ? func_70301_a(x + y * width) : null;
    }
}
