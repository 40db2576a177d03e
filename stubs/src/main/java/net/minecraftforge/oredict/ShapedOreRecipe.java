// Stand-in for Forge's ShapedOreRecipe: rows of keys, each key an item, block, stack or ore name; matched
// anywhere in the grid, unmirrored.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

public class ShapedOreRecipe implements IRecipe {

    private final ItemStack output;
    private final Object[] input;
    private final int width;
    private final int height;

    public ShapedOreRecipe(ItemStack result, Object... recipe) {
        output = result.func_77946_l();
        List<String> rows = new ArrayList<>();
        int i = 0;
        // Rows are read only as separate leading String arguments; Forge's ShapedOreRecipe also
        // accepts a leading mirrored Boolean or a String[] of rows, which this stub does not read.
        while (recipe[i] instanceof String) {
            rows.add((String) recipe[i++]);
        }
        Map<Character, Object> keys = new HashMap<>();
        for (; i < recipe.length; i += 2) {
            Object in = recipe[i + 1];
            keys.put((Character) recipe[i], in instanceof ItemStack ? ((ItemStack) in).func_77946_l()
                    : in instanceof Item ? new ItemStack((Item) in)
                    : in instanceof Block ? new ItemStack((Block) in, 1, OreDictionary.WILDCARD_VALUE)
                    : OreDictionary.getOres((String) in));
        }
        width = rows.get(0).length();
        height = rows.size();
        input = new Object[width * height];
        for (int n = 0; n < input.length; n++) {
            char key = rows.get(n / width).charAt(n % width);
            if (key != ' ' && !keys.containsKey(key)) {
                throw new IllegalArgumentException("no ingredient for '" + key + "' in " + rows);
            }
            input[n] = keys.get(key);
        }
    }

    /** Each cell: null, an ItemStack, or the list of stacks an ore name stands for. */
    public Object[] getInput() {
        return input;
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid, World world) {
        int size = (int) Math.sqrt(grid.func_70302_i_());
        // Placements are tried only as written; Forge's class by default also tries the shape
        // flipped left to right.
        for (int left = 0; left <= size - width; left++) {
            for (int top = 0; top <= size - height; top++) {
                if (matchesAt(grid, size, left, top)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchesAt(InventoryCrafting grid, int size, int left, int top) {
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                int ix = x - left;
                int iy = y - top;
                Object wanted = ix >= 0 && iy >= 0 && ix < width && iy < height ? input[ix + iy * width] : null;
                ItemStack found = grid.func_70463_b(x, y);
                if (!fits(wanted, found)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean fits(Object wanted, ItemStack found) {
        if (wanted instanceof List) {
            for (Object option : (List<?>) wanted) {
                if (found != null && OreDictionary.itemMatches((ItemStack) option, found, false)) {
                    return true;
                }
            }
            return false;
        }
        return OreDictionary.itemMatches((ItemStack) wanted, found, false);
    }
}
