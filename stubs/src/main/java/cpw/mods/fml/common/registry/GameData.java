// Stand-in for FML's GameData: the block and item registries, with ids given out as FML does.
package cpw.mods.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

public final class GameData {

    private static final FMLControlledNamespacedRegistry<Block> BLOCKS = new FMLControlledNamespacedRegistry<>();
    private static final FMLControlledNamespacedRegistry<Item> ITEMS = new FMLControlledNamespacedRegistry<>();
    private static int nextBlock;
    private static int nextVanillaItem = 256;
    private static int nextItem = 4096;

    private GameData() {
    }

    public static FMLControlledNamespacedRegistry<Block> getBlockRegistry() {
        return BLOCKS;
    }

    public static FMLControlledNamespacedRegistry<Item> getItemRegistry() {
        return ITEMS;
    }

    /** A block and, unless it is null, its item under the same name and id. */
    static void registerBlock(Block block, ItemBlock item, String name) {
        int id = nextBlock++;
        BLOCKS.add(id, name, block);
        if (item != null) {
            ITEMS.add(id, name, item);
        }
    }

    static void registerItem(Item item, String name) {
        ITEMS.add(name.startsWith("minecraft:") ? nextVanillaItem++ : nextItem++, name, item);
    }
}
