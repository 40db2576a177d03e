// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests name, registered on first use.
package net.minecraft.init;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public final class Blocks {

    public static final Block field_150350_a = GameRegistry.registerBlock(new Block(Material.field_151579_a), null, "minecraft:air");
    public static final Block field_150348_b = block("stone", "stone", Material.field_151576_e);
    public static final Block field_150410_aZ = block("glass_pane", "thinGlass", Material.field_151592_s);
    public static final Block field_150417_aV = block("stonebrick", "stonebricksmooth", Material.field_151576_e);
    public static final Block field_150385_bj = block("nether_brick", "netherBrick", Material.field_151576_e);
    public static final Block field_150460_al = block("furnace", "furnace", Material.field_151576_e);

    private Blocks() {
    }

    /**
     * Minecraft's fetches these from blocks the game already registered; this stub constructs each
     * block itself.
     */
    private static Block block(String name, String unlocalizedName, Material material) {
        return GameRegistry.registerBlock(new Block(material).func_149663_c(unlocalizedName), "minecraft:" + name);
    }
}
