/*
 * Launches one client with every Thaumcraft and AE2 part present and checks what the mod
 * registers: blocks, tile names, items, the network channel, the GUI handler, recipes, the
 * creative tab and the NEI config. It then checks recipes, screens, block drops and the remapping
 * of old world names. craft and modRecipes are shared with FallbackRecipesTest. craft matches
 * against Launch.current(), so it works on whichever client the calling class launched.
 */
package su.telmenia.finethaumy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import appeng.api.AEApi;

import cpw.mods.fml.common.event.FMLMissingMappingsEvent.MissingMapping;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import host.Launch;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import su.telmenia.finethaumy.block.ModBlocks;
import su.telmenia.finethaumy.block.tile.TileInfernalSmelter;
import su.telmenia.finethaumy.block.tile.TileMagicAssembler;
import su.telmenia.finethaumy.client.ClientProxy;
import su.telmenia.finethaumy.client.gui.GuiInfernalSmelter;
import su.telmenia.finethaumy.client.gui.GuiMagicAssembler;
import su.telmenia.finethaumy.client.gui.GuiPatternEncoder;
import su.telmenia.finethaumy.client.nei.NEIFineThaumyConfig;
import su.telmenia.finethaumy.inventory.ContainerInfernalSmelter;
import su.telmenia.finethaumy.inventory.ContainerMagicAssembler;
import su.telmenia.finethaumy.inventory.ContainerPatternEncoder;
import su.telmenia.finethaumy.item.ModItems;
import su.telmenia.finethaumy.lib.CreativeTabFineThaumy;
import su.telmenia.finethaumy.machine.MagicMachine;
import su.telmenia.finethaumy.network.GuiHandler;
import su.telmenia.finethaumy.network.PacketEncoderAction;
import su.telmenia.finethaumy.network.PacketHandler;

import thaumcraft.api.ItemApi;

/** The mod loaded on a client with every Thaumcraft and AE2 part present. */
public class LoadingTest {

    @ClassRule
    public static final TemporaryFolder GAME = new TemporaryFolder();
    private static Launch host;

    @BeforeClass
    public static void load() throws Exception {
        host = Launch.client(GAME.newFolder());
    }

    /** Crafts on a 3x3 table from nine cells, row by row. */
    static ItemStack craft(ItemStack... cells) {
        InventoryCrafting table = new InventoryCrafting(null, 3, 3);
        // Cell i goes to row i / 3, column i % 3, so cell 4 is the centre; cells left off the end
        // stay empty.
        for (int i = 0; i < cells.length; i++) {
            table.func_70299_a(i, cells[i]);
        }
        // Returns null when no recipe matches the grid.
        return CraftingManager.func_77594_a().func_82787_a(table, Launch.current().serverWorld);
    }

    static int modRecipes() {
        int count = 0;
        // Counts registered recipes whose output is one of the mod's seven items: the loupe, the
        // infusion and crucible patterns, and the four blocks. Each recipe adds at most 1.
        for (Object recipe : CraftingManager.func_77594_a().func_77592_b()) {
            Item output = ((net.minecraft.item.crafting.IRecipe) recipe).func_77571_b().func_77973_b();
            // The loupe is found by its registry name, which gives the same item as
            // ModItems.arcaneLoupe, as checked below.
            count += GameRegistry.findItem("finethaumy", "arcaneLoupe") == output
                    || ModItems.getPattern(MagicMachine.INFUSION) == output || ModItems.getPattern(MagicMachine.CRUCIBLE) == output
                    || output == Item.func_150898_a(ModBlocks.magicAssembler) || output == Item.func_150898_a(ModBlocks.patternEncoder)
                    || output == Item.func_150898_a(ModBlocks.stabilizationPylon) || output == Item.func_150898_a(ModBlocks.infernalSmelter)
                    ? 1 : 0;
        }
        return count;
    }

    @Test
    public void loadsEverythingOnTheClient() {
        // The exact list, so any other mod in the launch also fails this.
        assertEquals("[appliedenergistics2, NotEnoughItems, Thaumcraft, finethaumy]", host.mods.keySet().toString());
        assertSame(FineThaumy.instance, host.mods.get("finethaumy"));
        assertSame(ClientProxy.class, FineThaumy.proxy.getClass());
        for (String block : new String[]{"magicAssembler", "patternEncoder", "stabilizationPylon", "infernalSmelter"}) {
            assertTrue(block, GameRegistry.findBlock("finethaumy", block) != null);
            // Each tile entity is registered under finethaumy: followed by its block name.
            assertTrue(block, TileEntity.field_145853_j.containsValue("finethaumy:" + block));
        }
        assertSame(ModItems.arcaneLoupe, GameRegistry.findItem("finethaumy", "arcaneLoupe"));
        assertSame(ModItems.getPattern(MagicMachine.CRUCIBLE), GameRegistry.findItem("finethaumy", "patternCrucible"));
        // The raithaum channel handles the encoder's action packet on the server.
        assertTrue(NetworkRegistry.INSTANCE.channels.get("raithaum").handlesOnServer(PacketEncoderAction.class));
        assertSame(PacketHandler.INSTANCE, NetworkRegistry.INSTANCE.channels.get("raithaum"));
        assertTrue(NetworkRegistry.INSTANCE.getGuiHandler(FineThaumy.instance) instanceof GuiHandler);
        // Seven here, against six in FallbackRecipesTest, where the assembler's recipe has no
        // molecular assembler.
        assertEquals(7, modRecipes());
        assertEquals("[" + NEIFineThaumyConfig.class.getName() + "]", host.neiConfigs.toString());
    }

    @Test
    public void recipesUseThaumcraftPartsWhenAllArePresent() {
        ItemStack thaumium = ItemApi.getItem("itemResource", 2);
        ItemStack charm = ItemApi.getItem("itemResource", 15);
        ItemStack voidIngot = ItemApi.getItem("itemResource", 16);
        ItemStack assembler = AEApi.instance().definitions().blocks().molecularAssembler().maybeStack(1).get();
        // Thaumium goes at the corners, charms above and below, void ingots left and right, and
        // the AE2 molecular assembler in the centre.
        assertSame(Item.func_150898_a(ModBlocks.magicAssembler), craft(thaumium, charm, thaumium, voidIngot, assembler,
                voidIngot, thaumium, charm, thaumium).func_77973_b());
        // Void ingots surround the centre resource, with a wand rod in the bottom right corner.
        ItemStack loupe = craft(null, voidIngot, null, voidIngot, ItemApi.getItem("itemResource", 10), voidIngot, null,
                voidIngot, ItemApi.getItem("itemWandRod", 0));
        assertSame(ModItems.arcaneLoupe, loupe.func_77973_b());
        // The vanilla loupe is not registered beside the Thaumcraft one.
        ItemStack gold = new ItemStack(Items.field_151043_k);
        assertNull(craft(null, gold, null, gold, new ItemStack(net.minecraft.init.Blocks.field_150410_aZ), gold, null,
                new ItemStack(Items.field_151055_y), null));
    }

    @Test
    public void creativeTabShowsTheAssembler() {
        // The tab's icon item and its label both come from the assembler.
        assertSame(Item.func_150898_a(ModBlocks.magicAssembler), CreativeTabFineThaumy.INSTANCE.func_78016_d());
        assertEquals("Magic Assembler", CreativeTabFineThaumy.INSTANCE.func_151244_d().func_82833_r());
        assertSame(CreativeTabFineThaumy.INSTANCE, ModBlocks.infernalSmelter.func_149708_J());
    }

    /** Each screen opens for its block, shows no raw lang key and finds every texture it names. */
    @Test
    public void eachScreenOpensForItsBlockButNotWhileSneaking() {
        Object[][] machines = {
            {ModBlocks.magicAssembler, GuiMagicAssembler.class, ContainerMagicAssembler.class},
            {ModBlocks.patternEncoder, GuiPatternEncoder.class, ContainerPatternEncoder.class},
            {ModBlocks.infernalSmelter, GuiInfernalSmelter.class, ContainerInfernalSmelter.class}};
        // Screens go at x 2, 3 and 4, one per machine.
        int x = 2;
        for (Object[] machine : machines) {
            host.place(x, 64, 0, (Block) machine[0]);
            host.sneak(true);
            // A sneaking right click opens nothing and returns false.
            assertFalse(host.rightClick(x, 64, 0));
            assertNull(host.mc.field_71462_r);
            host.sneak(false);
            assertTrue(host.rightClick(x, 64, 0));
            assertSame(machine[1], host.mc.field_71462_r.getClass());
            // The server side must open the matching container, not only the client screen.
            assertSame(machine[2], host.serverPlayer.field_71070_bA.getClass());
            List<String> shown = host.frame();
            assertFalse(shown.isEmpty());
            for (String text : shown) {
                // Any line holding three dot-joined words, such as a raw lang key, fails the
                // check.
                assertFalse(text, text.matches(".*\\w+\\.\\w+\\.\\w+.*"));
            }
            host.closeScreen();
            x++;
        }
        // Missing textures gather over all three screens and are checked once at the end.
        assertEquals("[]", host.mc.func_110434_K().missing.toString());
    }

    @Test
    public void brokenMachineDropsItsInventory() {
        // x 6 is clear of the screen test's blocks at 2 to 4, whichever test runs first.
        host.place(6, 64, 0, ModBlocks.infernalSmelter);
        TileInfernalSmelter smelter = (TileInfernalSmelter) host.serverWorld.func_147438_o(6, 64, 0);
        smelter.func_70299_a(TileInfernalSmelter.SLOT_INPUT, new ItemStack(Items.field_151042_j, 3));
        smelter.func_70299_a(2, AEApi.instance().definitions().materials().cardSpeed().maybeStack(1).get());
        // Entities added after this index are the drops of the break, in drop order.
        int before = host.serverWorld.field_72996_f.size();
        host.breakBlock(6, 64, 0);
        List<String> dropped = new ArrayList<>();
        for (Entity entity : host.serverWorld.field_72996_f.subList(before, host.serverWorld.field_72996_f.size())) {
            dropped.add(((EntityItem) entity).func_92059_d().func_82833_r() + " x" + ((EntityItem) entity).func_92059_d().field_77994_a);
        }
        // Iron from slot 0 comes first, then the card from slot 2.
        assertEquals("[Iron Ingot x3, Acceleration Card x1]", dropped.toString());
        // The input slot is emptied as the contents drop, and the tile entity is gone.
        assertNull(smelter.func_70301_a(TileInfernalSmelter.SLOT_INPUT));
        assertNull(host.serverWorld.func_147438_o(6, 64, 0));
    }

    @Test
    public void oldWorldNamesAndTilesLoad() {
        // These are names from a saved world. minecraft:stone resolves, so only the two old-prefix
        // names come back as missing.
        List<MissingMapping> blocks = host.loadWorldNames(GameRegistry.Type.BLOCK, "thaumcraftraiadditions:magicAssembler",
                "thaumcraftraiadditions:unknownBlock", "minecraft:stone");
        assertEquals(2, blocks.size());
        assertSame(ModBlocks.magicAssembler, blocks.get(0).target);
        // An old name the mod does not know keeps a null target.
        assertNull(blocks.get(1).target);
        List<MissingMapping> items = host.loadWorldNames(GameRegistry.Type.ITEM, "thaumcraftraiadditions:arcaneLoupe",
                "thaumcraftraiadditions:stabilizationPylon");
        assertSame(ModItems.arcaneLoupe, items.get(0).target);
        // The pylon's old name maps to the item of its block.
        assertSame(Item.func_150898_a(ModBlocks.stabilizationPylon), items.get(1).target);

        TileMagicAssembler old = new TileMagicAssembler();
        old.func_70299_a(TileMagicAssembler.FIRST_INPUT, new ItemStack(Items.field_151042_j, 5));
        NBTTagCompound saved = new NBTTagCompound();
        old.func_145841_b(saved);
        // An assembler saved under the old id still loads as a TileMagicAssembler with its 5
        // ingots, and saves again under the new id.
        saved.func_74778_a("id", "thaumcraftraiadditions:magicAssembler");
        TileEntity loaded = TileEntity.func_145827_c(saved);
        assertEquals(5, ((TileMagicAssembler) loaded).func_70301_a(TileMagicAssembler.FIRST_INPUT).field_77994_a);
        NBTTagCompound resaved = new NBTTagCompound();
        loaded.func_145841_b(resaved);
        assertEquals("finethaumy:magicAssembler", resaved.func_74779_i("id"));
    }
}
