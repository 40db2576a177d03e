// Stand-in for AE2, loaded by the start as a mod: the blank pattern, the acceleration card, the ME interface
// and the molecular assembler. A part the start is told to leave out (host.Launch.omits) is not registered.
package appeng.core;

import appeng.items.ItemCard;
import appeng.tile.TileInterface;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import host.Launch;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

@Mod(modid = "appliedenergistics2", name = "Applied Energistics 2", version = "rv3")
public class AppEng {

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        item("blankPattern", new Item());
        item("cardSpeed", new ItemCard());
        block("interface", new BlockContainer(Material.field_151573_f) {
            @Override
            public TileEntity func_149915_a(World world, int meta) {
                return new TileInterface();
            }
        });
        block("molecularAssembler", new Block(Material.field_151573_f));
        GameRegistry.registerTileEntity(TileInterface.class, "appliedenergistics2:interface");
    }

    private static void item(String name, Item item) {
        if (!Launch.omits("appliedenergistics2:" + name)) {
            GameRegistry.registerItem(item.func_77655_b("appliedenergistics2." + name), name);
        }
    }

    private static void block(String name, Block block) {
        if (!Launch.omits("appliedenergistics2:" + name)) {
            GameRegistry.registerBlock(block.func_149663_c("appliedenergistics2." + name), name);
        }
    }
}
