// Stand-in for Minecraft's CraftingManager: the recipe list and the lookup a crafting table does.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public final class CraftingManager {

    private static final CraftingManager INSTANCE = new CraftingManager();
    private final List<IRecipe> recipes = new ArrayList<>();

    public static CraftingManager func_77594_a() {
        return INSTANCE;
    }

    public List<IRecipe> func_77592_b() {
        return recipes;
    }

    /**
     * Unlike Minecraft, this skips the two damaged tools repair case and copies the recipe output.
     */
    public ItemStack func_82787_a(InventoryCrafting grid, World world) {
        for (IRecipe recipe : recipes) {
            if (recipe.func_77569_a(grid, world)) {
                return recipe.func_77571_b().func_77946_l();
            }
        }
        return null;
    }
}
