// Stand-in for Thaumcraft 4's ItemApi: Thaumcraft's items and blocks by their internal names.
package thaumcraft.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class ItemApi {

    private static final Map<String, Object> THINGS = new HashMap<>();

    private ItemApi() {
    }

    /** Called by Thaumcraft as it registers each item or block. */
    public static void put(String name, Object itemOrBlock) {
        THINGS.put(name, itemOrBlock);
    }

    public static ItemStack getItem(String name, int meta) {
        Object item = THINGS.get(name);
        return item instanceof Item ? new ItemStack((Item) item, 1, meta) : null;
    }

    public static ItemStack getBlock(String name, int meta) {
        Object block = THINGS.get(name);
        return block instanceof Block ? new ItemStack((Block) block, 1, meta) : null;
    }
}
