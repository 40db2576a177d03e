/*
 * Mod entry point that drives setup through FML's lifecycle events. preInit loads the config from
 * the suggested file, then creates and registers items before blocks. init sets up packets, the
 * GUI handler and recipes, then calls the sided proxy, so recipes are built only after everything
 * from preInit exists. postInit only forwards to the proxy. missingMappings maps names saved under
 * the legacy mod id onto blocks and items registered under the current id, and logs a warning for
 * each name it cannot match.
 */
package su.telmenia.finethaumy;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLMissingMappingsEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import su.telmenia.finethaumy.block.ModBlocks;
import su.telmenia.finethaumy.item.ModItems;
import su.telmenia.finethaumy.lib.LibMod;
import su.telmenia.finethaumy.lib.ModConfig;
import su.telmenia.finethaumy.network.GuiHandler;
import su.telmenia.finethaumy.network.PacketHandler;
import su.telmenia.finethaumy.proxy.CommonProxy;
import su.telmenia.finethaumy.recipe.ModRecipes;

@Mod(modid = LibMod.MODID, name = LibMod.NAME, version = Tags.VERSION, dependencies = LibMod.DEPENDENCIES)
public class FineThaumy {

    /**
     * One logger named after LibMod.NAME, used here for the remapping warnings and the summary.
     */
    public static final Logger LOG = LogManager.getLogger(LibMod.NAME);

    /**
     * FML fills this in, and it is the same object passed to registerGuiHandler here and to
     * openGui in the block classes.
     */
    @Mod.Instance(LibMod.MODID)
    public static FineThaumy instance;

    /**
     * FML injects the client or the server class named in LibMod, so proxy calls behave
     * differently on each side.
     */
    @SidedProxy(clientSide = LibMod.CLIENT_PROXY, serverSide = LibMod.SERVER_PROXY)
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        ModConfig.load(event.getSuggestedConfigurationFile());
        ModItems.init();
        ModBlocks.init();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        PacketHandler.init();
        // The block classes call openGui with a LibGuiIds constant and this same instance, and
        // this handler resolves those ids.
        NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuiHandler());
        ModRecipes.init();
        proxy.init();
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.postInit();
    }

    // RaiThaumcraftAdditions was renamed to finethaumy: remap
    // saved blocks/items on old worlds.
    @Mod.EventHandler
    public void missingMappings(FMLMissingMappingsEvent event) {
        // The colon is part of the prefix, so only the exact legacy namespace matches: a saved
        // name "<legacy id>:magicAssembler" yields newName "magicAssembler".
        String oldPrefix = LibMod.LEGACY_MODID + ":";
        int remapped = 0;
        for (FMLMissingMappingsEvent.MissingMapping mapping : event.getAll()) {
            if (!mapping.name.startsWith(oldPrefix)) {
                continue;
            }

            String newName = mapping.name.substring(oldPrefix.length());
            // Every type other than BLOCK is looked up as an item.
            if (mapping.type == GameRegistry.Type.BLOCK) {
                Block block = GameRegistry.findBlock(LibMod.MODID, newName);
                if (block != null) {
                    mapping.remap(block);
                    remapped++;
                    // The continue skips the warning, so a mapping is either remapped or warned
                    // about, never both.
                    continue;
                }
            } else {
                Item item = GameRegistry.findItem(LibMod.MODID, newName);
                if (item != null) {
                    mapping.remap(item);
                    remapped++;
                    continue;
                }
            }

            // Reached when no block or item with the stripped name exists under the current id;
            // the mapping is left unhandled.
            LOG.warn("no new name for {} {} (from RaiThaumcraftAdditions)", mapping.type, mapping.name);
        }

        // The summary is logged only when at least one name was remapped, so worlds without legacy
        // names log nothing.
        if (remapped > 0) {
            LOG.info("{} RaiThaumcraftAdditions names mapped to finethaumy", remapped);
        }
    }
}
