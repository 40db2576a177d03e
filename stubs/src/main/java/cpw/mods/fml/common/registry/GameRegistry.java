// Stand-in for FML's GameRegistry: blocks, items, tile ids and recipes registered under the loading mod's id.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.oredict.ShapedOreRecipe;

public final class GameRegistry {

    public enum Type {
        BLOCK, ITEM
    }

    private GameRegistry() {
    }

    /** Under the loading mod's id, unless the name already has one. */
    private static String qualified(String name) {
        return name.indexOf(':') < 0 ? Loader.activeModId() + ":" + name : name;
    }

    public static Block registerBlock(Block block, String name) {
        return registerBlock(block, ItemBlock.class, name);
    }

    /** With a null item class the block gets no item. */
    public static Block registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name) {
        GameData.registerBlock(block, itemClass == null ? null : new ItemBlock(block), qualified(name));
        return block;
    }

    public static void registerItem(Item item, String name) {
        GameData.registerItem(item, qualified(name));
    }

    public static void registerTileEntity(Class<? extends TileEntity> tileClass, String id) {
        TileEntity.func_145826_a(tileClass, id);
    }

    /** New saves use the id; saves made under any of the alternatives still load as this class. */
    public static void registerTileEntityWithAlternatives(Class<? extends TileEntity> tileClass, String id,
                                                          String... alternatives) {
        TileEntity.func_145826_a(tileClass, id);
        for (String alternative : alternatives) {
            TileEntity.field_145855_i.put(alternative, tileClass);
        }
    }

    public static void addRecipe(IRecipe recipe) {
        CraftingManager.func_77594_a().func_77592_b().add(recipe);
    }

    public static void addRecipe(ItemStack output, Object... params) {
        addRecipe(new ShapedOreRecipe(output, params));
    }

    public static Block findBlock(String modId, String name) {
        return GameData.getBlockRegistry().func_82594_a(modId + ":" + name);
    }

    public static Item findItem(String modId, String name) {
        return GameData.getItemRegistry().func_82594_a(modId + ":" + name);
    }

    public static ItemStack findItemStack(String modId, String name, int size) {
        Item item = findItem(modId, name);
        return item == null ? null : new ItemStack(item, size);
    }
}
