/*
 * Creates the four blocks, registers each under its getName value, and then registers each tile
 * class under RESOURCE_PREFIX plus that name, with a legacy alternative. FineThaumy.preInit calls
 * init once, after ModItems.init. The static fields stay null until init runs.
 */
package su.telmenia.finethaumy.block;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.tileentity.TileEntity;

import su.telmenia.finethaumy.block.tile.TileInfernalSmelter;
import su.telmenia.finethaumy.block.tile.TileMagicAssembler;
import su.telmenia.finethaumy.block.tile.TilePatternEncoder;
import su.telmenia.finethaumy.block.tile.TileStabilizationPylon;
import su.telmenia.finethaumy.lib.LibMod;

/** Block instances and block-related registration kept in one place. */
public final class ModBlocks {

    public static BlockMagicAssembler magicAssembler;
    public static BlockPatternEncoder patternEncoder;
    public static BlockStabilizationPylon stabilizationPylon;
    public static BlockInfernalSmelter infernalSmelter;

    private ModBlocks() {
    }

    public static void init() {
        // The blocks are constructed before any registration, so every field is set by the time
        // the GameRegistry calls run.
        magicAssembler = new BlockMagicAssembler();
        patternEncoder = new BlockPatternEncoder();
        stabilizationPylon = new BlockStabilizationPylon();
        infernalSmelter = new BlockInfernalSmelter();

        GameRegistry.registerBlock(magicAssembler, magicAssembler.getName());
        GameRegistry.registerBlock(patternEncoder, patternEncoder.getName());
        GameRegistry.registerBlock(stabilizationPylon, stabilizationPylon.getName());
        GameRegistry.registerBlock(infernalSmelter, infernalSmelter.getName());

        registerTile(TileMagicAssembler.class, magicAssembler.getName());
        registerTile(TilePatternEncoder.class, patternEncoder.getName());
        registerTile(TileStabilizationPylon.class, stabilizationPylon.getName());
        registerTile(TileInfernalSmelter.class, infernalSmelter.getName());
    }

    // Tiles saved under the old RaiThaumcraftAdditions id still load.
    private static void registerTile(Class<? extends TileEntity> tileClass, String name) {
        // For example, TileMagicAssembler is registered under RESOURCE_PREFIX + "magicAssembler",
        // with LEGACY_MODID + ":magicAssembler" as its alternative id.
        GameRegistry.registerTileEntityWithAlternatives(tileClass, LibMod.RESOURCE_PREFIX + name,
                LibMod.LEGACY_MODID + ":" + name);
    }
}
