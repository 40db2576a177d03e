/*
 * Launches one client, finds the crucible recipe taking one iron ingot, encodes it as a pattern
 * and checks the magic assembler working it. Jobs come from an AE2 grid, from an interface beside
 * it, or are pushed directly. Essentia is drawn from smelters in range and from adjacent tubes.
 * The tests also cover upgrade cards, slot access, shift-click routing and saving mid-job. Each
 * test builds at its own x (0, 40, 80, 120, 160, 200) so machines of different tests stand apart.
 * Without cards a job takes 40 ticks.
 */
package su.telmenia.finethaumy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import appeng.api.AEApi;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.storage.IStorageGrid;
import appeng.me.Grid;
import appeng.tile.TileInterface;

import cpw.mods.fml.common.registry.GameRegistry;

import host.Launch;

import java.util.Arrays;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import su.telmenia.finethaumy.ae2.MagicPatternDetails;
import su.telmenia.finethaumy.block.ModBlocks;
import su.telmenia.finethaumy.block.tile.TileInfernalSmelter;
import su.telmenia.finethaumy.block.tile.TileMagicAssembler;
import su.telmenia.finethaumy.inventory.ContainerMagicAssembler;
import su.telmenia.finethaumy.item.ItemMagicPattern;
import su.telmenia.finethaumy.machine.MagicMachine;
import su.telmenia.finethaumy.machine.MagicRecipe;

import thaumcraft.api.ItemApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.common.tiles.TileTube;

/** The magic assembler crafting Thaumcraft's crucible recipe for thaumium (iron, praecantatio 4, terra 2). */
public class MagicAssemblerTest {

    @ClassRule
    public static final TemporaryFolder GAME = new TemporaryFolder();
    private static Launch host;
    private static ItemStack pattern;
    private static ItemStack thaumium;
    private static final ItemStack IRON = new ItemStack(Items.field_151042_j);

    @BeforeClass
    public static void load() throws Exception {
        host = Launch.client(GAME.newFolder());
        // This is the first recipe the proxy finds for the crucible given this iron; the class
        // takes it to be the thaumium one.
        MagicRecipe recipe = FineThaumy.proxy.findRecipes(MagicMachine.CRUCIBLE, Arrays.asList(IRON)).get(0);
        pattern = ItemMagicPattern.createPattern(recipe);
        thaumium = ItemApi.getItem("itemResource", 2);
    }

    private static ItemStack card() {
        return AEApi.instance().definitions().materials().cardSpeed().maybeStack(1).get();
    }

    /** An assembler at x, 64, 0 and a smelter holding essentia at x, 64, dz; tests stand 40 blocks apart. */
    private static TileMagicAssembler assembler(int x, int dz, int praecantatio, int terra) {
        host.place(x, 64, 0, ModBlocks.magicAssembler);
        // The smelter holds exactly the essentia passed in, set directly rather than melted.
        host.place(x, 64, dz, ModBlocks.infernalSmelter);
        ((TileInfernalSmelter) host.serverWorld.func_147438_o(x, 64, dz)).setAspects(
                new AspectList().add(Aspect.MAGIC, praecantatio).add(Aspect.EARTH, terra));
        return (TileMagicAssembler) host.serverWorld.func_147438_o(x, 64, 0);
    }

    private static ICraftingPatternDetails details() {
        // Pattern details are rebuilt from the pattern stack on each call; the grid check compares
        // them by equality.
        return ((ItemMagicPattern) pattern.func_77973_b()).getPatternForItem(pattern, host.serverWorld);
    }

    @Test
    public void craftsForTheNetworkWithEssentiaFromRangeAndFasterWithCards() {
        TileMagicAssembler assembler = assembler(0, 16, 8, 4);
        // A second, well-stocked smelter stands 17 blocks off. It keeps all 50 of each aspect, so
        // only the one at 16 feeds the assembler.
        host.place(0, 64, 17, ModBlocks.infernalSmelter);
        TileInfernalSmelter far = (TileInfernalSmelter) host.serverWorld.func_147438_o(0, 64, 17);
        far.setAspects(new AspectList().add(Aspect.MAGIC, 50).add(Aspect.EARTH, 50));
        host.serverPlayer.func_70107_b(0.5, 64, 2.5);
        assertTrue(host.rightClick(0, 64, 0));
        // Putting the pattern in the first pattern slot is enough for the grid to list it.
        host.serverPlayer.field_71070_bA.func_75139_a(ContainerMagicAssembler.PATTERN_START).func_75215_d(pattern.func_77946_l());
        Grid grid = (Grid) assembler.getGridNode(ForgeDirection.UNKNOWN).getGrid();
        assertEquals(Arrays.asList(details()), grid.getPatterns());

        host.tick(4);
        // Four ticks fill the buffer from the near smelter, with terra going past the 2 the recipe
        // needs.
        assertEquals("{praecantatio=4, terra=4}", assembler.getEssentiaBuffer().toString());
        assertEquals(50, far.containerContains(Aspect.MAGIC));
        assertTrue(grid.craft(grid.getPatterns().get(0)));
        host.tick(20);
        // Twenty ticks into a 40-tick job, the progress has reached the client's container.
        assertEquals(20, ((ContainerMagicAssembler) host.clientPlayer.field_71070_bA).progress);
        List<String> shown = host.frame();
        // The screen shows each aspect as held / needed.
        assertTrue(shown.toString(), shown.contains("Crucible") && shown.contains("praecantatio 4/4  terra 4/2"));
        host.tick(20);
        // At 40 ticks the job is done and one thaumium sits in the grid's storage.
        assertNull(assembler.getActiveRecipe());
        IStorageGrid storage = grid.getCache(IStorageGrid.class);
        assertEquals(1, storage.getItemInventory().getStorageList().findPrecise(
                AEApi.instance().storage().createItemStack(thaumium)).getStackSize());
        assertTrue(host.frame().contains("Idle"));

        // The smelter in range refills the buffer; with one card the next job takes 5 ticks, not 40.
        host.tick(4);
        assembler.func_70299_a(TileMagicAssembler.FIRST_UPGRADE, card());
        assertTrue(grid.craft(grid.getPatterns().get(0)));
        host.tick(5);
        assertFalse(assembler.isBusy());
        assertEquals(2, storage.getItemInventory().getStorageList().findPrecise(
                AEApi.instance().storage().createItemStack(thaumium)).getStackSize());
        // The far smelter still holds all its terra after two jobs.
        assertEquals(50, far.containerContains(Aspect.EARTH));
    }

    private static TileTube tube(int x, int y, int z, Aspect aspect, int amount) {
        // Builds a Thaumcraft tube with its type and amount set by hand and puts it in the world
        // as a tile.
        TileTube tube = new TileTube();
        tube.essentiaType = aspect;
        tube.essentiaAmount = amount;
        host.serverWorld.func_147455_a(x, y, z, tube);
        return tube;
    }

    @Test
    public void pullsTheMissingEssentiaFromTubesBesideIt() {
        host.place(200, 64, 0, ModBlocks.magicAssembler);
        TileMagicAssembler assembler = (TileMagicAssembler) host.serverWorld.func_147438_o(200, 64, 0);
        // A praecantatio tube east of the assembler holds 10, and a terra tube above it holds 1.
        TileTube magic = tube(201, 64, 0, Aspect.MAGIC, 10);
        TileTube earth = tube(200, 65, 0, Aspect.EARTH, 1);
        // The job is pushed straight into the assembler, with no slot holding the pattern.
        assertTrue(assembler.pushPattern(details(), Grid.table(details())));
        host.tick(10);
        // Ten ticks take 4 of the 10 praecantatio and the single terra. With terra 1 short of 2,
        // the job waits, still busy.
        assertEquals("{praecantatio=4, terra=1}", assembler.getEssentiaBuffer().toString());
        assertEquals(6, magic.essentiaAmount);
        assertEquals(0, earth.essentiaAmount);
        assertTrue(assembler.isBusy());

        earth.essentiaAmount = 5;
        // After the tube is refilled to 5, 44 ticks draw 4 terra, leaving 1 in the tube. The job
        // uses 2 of the buffer's 5 terra, so 3 is left over.
        host.tick(44);
        assertNull(assembler.getActiveRecipe());
        assertEquals(1, earth.essentiaAmount);
        assertEquals("{terra=3}", assembler.getEssentiaBuffer().toString());
    }

    @Test
    public void jobFromAnInterfaceLeavesThroughItsSideOrStaysWhenThatIsFull() {
        TileMagicAssembler assembler = assembler(40, 3, 8, 4);
        // An AE2 interface sits on the assembler's east face.
        host.place(41, 64, 0, GameRegistry.findBlock("appliedenergistics2", "interface"));
        TileInterface iface = (TileInterface) host.serverWorld.func_147438_o(41, 64, 0);
        host.tick(4);
        assertTrue(iface.push(details()));
        host.tick(44);
        // The finished thaumium leaves into the interface's first slot.
        assertEquals(thaumium.func_82833_r(), iface.func_70301_a(0).func_82833_r());

        for (int slot = 0; slot < 9; slot++) {
            // Fills all nine interface slots with full stick stacks so nothing more fits.
            iface.func_70299_a(slot, new ItemStack(Items.field_151055_y, 64));
        }
        host.tick(4);
        assertTrue(iface.push(details()));
        host.tick(44);
        // With the interface full, the result stays in the first output slot, the assembler stays
        // busy, and it refuses a new job.
        assertEquals(thaumium.func_82833_r(), assembler.func_70301_a(TileMagicAssembler.FIRST_OUTPUT).func_82833_r());
        assertTrue(assembler.isBusy());
        assertFalse(iface.push(details()));
        // Any side reaches the outputs, and nothing else.
        int[] outputs = assembler.func_94128_d(ForgeDirection.UP.ordinal());
        assertEquals(TileMagicAssembler.FIRST_OUTPUT, outputs[0]);
        assertEquals(TileMagicAssembler.OUTPUT_SLOTS, outputs.length);
        assertTrue(assembler.func_102008_b(TileMagicAssembler.FIRST_OUTPUT, thaumium, 1));
        assertFalse(assembler.func_102008_b(TileMagicAssembler.FIRST_INPUT, IRON, 1));
        assertFalse(assembler.func_102007_a(TileMagicAssembler.FIRST_OUTPUT, thaumium, 1));
        // Taking the output out frees the assembler.
        assembler.func_70298_a(TileMagicAssembler.FIRST_OUTPUT, 1);
        assertFalse(assembler.isBusy());
    }

    @Test
    public void refusesAForeignPatternAndAJobWhileBusy() {
        TileMagicAssembler assembler = assembler(80, 3, 8, 4);
        MagicRecipe recipe = ItemMagicPattern.getRecipe(pattern);
        // The recipe is the same, but the details carry a stick in place of the encoded pattern,
        // and the assembler refuses them.
        assertFalse(assembler.pushPattern(new MagicPatternDetails(new ItemStack(Items.field_151055_y), recipe),
                Grid.table(details())));
        assertFalse(assembler.isBusy());
        assertTrue(assembler.pushPattern(details(), Grid.table(details())));
        // A second push while busy is refused and adds no iron: the input still holds the first
        // job's one ingot.
        assertFalse(assembler.pushPattern(details(), Grid.table(details()), ForgeDirection.EAST));
        assertEquals(1, assembler.func_70301_a(TileMagicAssembler.FIRST_INPUT).field_77994_a);
    }

    @Test
    public void shiftClickRoutesPatternsCardsAndInputs() {
        host.place(120, 64, 0, ModBlocks.magicAssembler);
        host.serverPlayer.func_70107_b(120.5, 64, 2.5);
        host.rightClick(120, 64, 0);
        Container container = host.serverPlayer.field_71070_bA;
        ItemStack[] main = host.serverPlayer.field_71071_by.field_70462_a;
        main[9] = pattern.func_77946_l();
        main[10] = card();
        main[11] = new ItemStack(Items.field_151042_j, 10);
        // Container slots 50 to 52 are the player's main slots 9 to 11. Shift-clicking them sends
        // the pattern, the card and the ten ingots each to its own slot.
        for (int playerSlot : new int[]{50, 51, 52}) {
            container.func_82846_b(host.serverPlayer, playerSlot);
        }
        TileMagicAssembler assembler = (TileMagicAssembler) host.serverWorld.func_147438_o(120, 64, 0);
        assertArrayEquals(new Object[]{"patternCrucible", "cardSpeed", "10"}, new Object[]{
            assembler.func_70301_a(TileMagicAssembler.FIRST_PATTERN).func_77977_a().replace("item.finethaumy.", ""),
            assembler.func_70301_a(TileMagicAssembler.FIRST_UPGRADE).func_77977_a().replace("item.appliedenergistics2.", ""),
            "" + assembler.func_70301_a(TileMagicAssembler.FIRST_INPUT).field_77994_a});
        // Shift-clicking the input slot returns all ten ingots to the player, into main slot 8.
        container.func_82846_b(host.serverPlayer, ContainerMagicAssembler.INPUT_START);
        assertNull(assembler.func_70301_a(TileMagicAssembler.FIRST_INPUT));
        assertEquals(10, main[8].field_77994_a);
    }

    @Test
    public void jobGoesOnAfterSaveAndReload() {
        TileMagicAssembler assembler = assembler(160, 3, 8, 4);
        // The pattern sits in the block, so the reloaded assembler offers it to its grid again.
        assembler.func_70299_a(TileMagicAssembler.FIRST_PATTERN, pattern.func_77946_l());
        host.tick(4);
        assertTrue(assembler.pushPattern(details(), Grid.table(details())));
        host.tick(10);
        NBTTagCompound saved = new NBTTagCompound();
        assembler.func_145841_b(saved);

        // The block is broken and placed anew, then the saved tile is put in its place.
        host.breakBlock(160, 64, 0);
        host.place(160, 64, 0, ModBlocks.magicAssembler);
        TileMagicAssembler loaded = (TileMagicAssembler) TileEntity.func_145827_c(saved);
        host.serverWorld.func_147455_a(160, 64, 0, loaded);
        // Progress 10 and the full buffer carry over from the save.
        assertEquals(10, loaded.getProgress());
        assertEquals("{praecantatio=4, terra=4}", loaded.getEssentiaBuffer().toString());
        Grid grid = (Grid) loaded.getGridNode(ForgeDirection.UNKNOWN).getGrid();
        assertEquals(1, grid.getPatterns().size());
        // The remaining 30 of the 40 ticks finish the job, using up the input and storing one
        // thaumium.
        host.tick(30);
        assertNull(loaded.getActiveRecipe());
        assertNull(loaded.func_70301_a(TileMagicAssembler.FIRST_INPUT));
        assertEquals(1, grid.getCache(IStorageGrid.class).getItemInventory().getStorageList().findPrecise(
                AEApi.instance().storage().createItemStack(thaumium)).getStackSize());
    }
}
