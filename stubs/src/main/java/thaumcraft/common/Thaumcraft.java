// Stand-in for Thaumcraft 4, loaded by the start as a mod: the items and blocks the mod asks for, the ore
// names ingotThaumium and ingotVoid, the aspects of a few vanilla objects and two recipes. A part the start
// is told to leave out (host.Launch.omits) is not registered, as with an older or trimmed Thaumcraft.
package thaumcraft.common;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import host.Launch;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import thaumcraft.api.ItemApi;
import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.common.blocks.BlockStoneDevice;
import thaumcraft.common.items.ItemGoggles;
import thaumcraft.common.tiles.TileInfusionMatrix;

@Mod(modid = "Thaumcraft", name = "Thaumcraft", version = "4.2.3.5")
public class Thaumcraft {

    private Item resource;
    private Item goggles;

    private static Item item(String name, String apiName, Item item) {
        if (Launch.omits("Thaumcraft:" + name)) {
            return null;
        }
        GameRegistry.registerItem(item.func_77655_b(name), name);
        ItemApi.put(apiName, item);
        return item;
    }

    private static void block(String name, Block block) {
        if (!Launch.omits("Thaumcraft:" + name)) {
            GameRegistry.registerBlock(block.func_149663_c(name), name);
            ItemApi.put(name, block);
        }
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        resource = item("ItemResource", "itemResource", new Item());
        item("ItemThaumometer", "itemThaumometer", new Item().func_77625_d(1));
        item("WandCasting", "itemWandCasting", new Item().func_77625_d(1));
        item("WandRod", "itemWandRod", new Item());
        goggles = item("ItemGoggles", "itemGoggles", new ItemGoggles().func_77625_d(1));
        // These are plain blocks with no subtypes or tile entities, unlike Thaumcraft's, whose
        // metal device holds machines such as the crucible.
        block("blockCosmeticSolid", new Block(Material.field_151576_e));
        block("blockStoneDevice", new BlockStoneDevice());
        block("blockMetalDevice", new Block(Material.field_151573_f));
        GameRegistry.registerTileEntity(TileInfusionMatrix.class, "TileInfusionMatrix");
        if (resource != null) {
            OreDictionary.registerOre("ingotThaumium", new ItemStack(resource, 1, 2));
            OreDictionary.registerOre("ingotVoid", new ItemStack(resource, 1, 16));
        }
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        ThaumcraftApi.registerObjectTag(new ItemStack(Items.field_151042_j), new AspectList().add(Aspect.METAL, 4));
        ThaumcraftApi.registerObjectTag(new ItemStack(Items.field_151043_k),
                new AspectList().add(Aspect.METAL, 3).add(Aspect.ORDER, 1));
        ThaumcraftApi.registerObjectTag(new ItemStack(Items.field_151137_ax), new AspectList().add(Aspect.ENERGY, 2));
        ThaumcraftApi.registerObjectTag(new ItemStack(Items.field_151079_bi),
                new AspectList().add(Aspect.MAGIC, 4).add(Aspect.ORDER, 2));
        ThaumcraftApi.registerObjectTag(new ItemStack(Items.field_151045_i),
                new AspectList().add(Aspect.CRYSTAL, 4).add(Aspect.ORDER, 2));
        ThaumcraftApi.registerObjectTag(new ItemStack(Blocks.field_150348_b), new AspectList().add(Aspect.EARTH, 2));
        if (resource != null) {
            ThaumcraftApi.addCrucibleRecipe("THAUMIUM", new ItemStack(resource, 1, 2), "ingotIron",
                    new AspectList().add(Aspect.MAGIC, 4).add(Aspect.EARTH, 2));
            if (goggles != null) {
                ThaumcraftApi.addInfusionCraftingRecipe("GOGGLES", new ItemStack(goggles), 1,
                        new AspectList().add(Aspect.CRYSTAL, 8).add(Aspect.MAGIC, 4),
                        new ItemStack(Items.field_151043_k), new ItemStack[]{new ItemStack(resource, 1, 2),
                            new ItemStack(resource, 1, 2), new ItemStack(Items.field_151079_bi)});
            }
        }
    }
}
