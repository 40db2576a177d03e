// Stand-in for Minecraft's Items: the vanilla items the mod and its tests name, registered on first use.
package net.minecraft.init;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

public final class Items {

    public static final Item field_151042_j = item("iron_ingot", "ingotIron");
    public static final Item field_151043_k = item("gold_ingot", "ingotGold");
    public static final Item field_151045_i = item("diamond", "diamond");
    public static final Item field_151055_y = item("stick", "stick");
    public static final Item field_151079_bi = item("ender_pearl", "enderPearl");
    public static final Item field_151137_ax = item("redstone", "redstone");

    private Items() {
    }

    /**
     * Minecraft's fetches these from the registry; this stub builds and registers each item
     * itself.
     */
    private static Item item(String name, String unlocalizedName) {
        Item item = new Item().func_77655_b(unlocalizedName);
        GameRegistry.registerItem(item, "minecraft:" + name);
        return item;
    }
}
