/*
 * Launches one client whose config sets the smelter's base rate and per-card rate to 20 essentia a
 * second and its capacity to 8 of an aspect. It then places a fresh smelter per check and drives
 * it with host.tick. At the base rate one tick melts one essentia, so the tick counts below map
 * straight to buffer amounts. Checks cover melting and its cap, draining by tubes, the screen,
 * which slots take what, saving and reloading, and the HUD shown with the loupe or goggles.
 */
package su.telmenia.finethaumy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import appeng.api.AEApi;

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

import su.telmenia.finethaumy.block.ModBlocks;
import su.telmenia.finethaumy.block.tile.TileInfernalSmelter;
import su.telmenia.finethaumy.block.tile.TileMagicAssembler;
import su.telmenia.finethaumy.item.ModItems;

import thaumcraft.api.ItemApi;
import thaumcraft.api.aspects.Aspect;

/**
 * The infernal smelter melting iron (metallum 4), at 20 essentia a second (one a tick) and 20 more per card,
 * 8 of an aspect at most; and the essentia HUD over it and over the assembler.
 */
public class InfernalSmelterTest {

    @ClassRule
    public static final TemporaryFolder GAME = new TemporaryFolder();
    private static Launch host;
    /**
     * Shared across tests; each smelter() call moves it on by 2, so no two smelters stand on the
     * same block whatever order the tests run in.
     */
    private static int x;

    @BeforeClass
    public static void load() throws Exception {
        // The config must be on disk before the launch, since it is read at preInit.
        host = Launch.client(ConfigTest.gameWithConfig(GAME,
                "smelter {\n I:smelterBaseRate=20\n I:smelterRatePerCard=20\n I:smelterCapacity=8\n}\n"));
    }

    /** A fresh smelter with the stack in its input slot. */
    private static TileInfernalSmelter smelter(ItemStack input) {
        x += 2;
        host.place(x, 64, 0, ModBlocks.infernalSmelter);
        TileInfernalSmelter smelter = (TileInfernalSmelter) host.serverWorld.func_147438_o(x, 64, 0);
        smelter.func_70299_a(TileInfernalSmelter.SLOT_INPUT, input);
        return smelter;
    }

    private static ItemStack card() {
        return AEApi.instance().definitions().materials().cardSpeed().maybeStack(1).get();
    }

    @Test
    public void meltsAtItsRateFasterWithCardsAndStopsAtCapacity() {
        TileInfernalSmelter smelter = smelter(new ItemStack(Items.field_151042_j, 10));
        // Three ticks at one a tick: one ingot is taken from the stack and 3 of its 4 metallum
        // have reached the buffer.
        host.tick(3);
        assertEquals(3, smelter.getBuffer().getAmount(Aspect.METAL));
        assertEquals(9, smelter.func_70301_a(TileInfernalSmelter.SLOT_INPUT).field_77994_a);
        // A card in slot 1 adds the per-card 20, so the rate is 40, two a tick.
        smelter.func_70299_a(1, card());
        assertEquals(40, smelter.getEssentiaPerSecond());
        // Two ticks at two a tick bring 3 to 7.
        host.tick(2);
        assertEquals(7, smelter.getBuffer().getAmount(Aspect.METAL));
        // The buffer stops at the capacity 8, two ingots' worth, and no third ingot is taken while
        // it is full.
        host.tick(20);
        assertEquals(8, smelter.getBuffer().getAmount(Aspect.METAL));
        assertEquals(8, smelter.func_70301_a(TileInfernalSmelter.SLOT_INPUT).field_77994_a);

        // A tube takes what is there, no more; then melting goes on.
        assertEquals(5, smelter.takeEssentia(Aspect.METAL, 5, ForgeDirection.UP));
        assertEquals(3, smelter.takeEssentia(Aspect.METAL, 10, ForgeDirection.UP));
        assertEquals(0, smelter.getAspects().size());
        // With the buffer empty, four ticks at two a tick fill it to 8 again.
        host.tick(4);
        assertEquals(8, smelter.getBuffer().getAmount(Aspect.METAL));

        // With gold melted (metallum 3, ordo 1), a tube typed ordo may pull from a real face, as a tube does
        // when the face names no type or its own; an untyped tube falls back to UNKNOWN, which names the first.
        TileInfernalSmelter gold = smelter(new ItemStack(Items.field_151043_k));
        // A new smelter has no card, so four ticks melt all four essentia of the gold.
        host.tick(4);
        Aspect named = gold.getEssentiaType(ForgeDirection.NORTH);
        assertTrue(String.valueOf(named), named == null || named == Aspect.ORDER);
        assertEquals(1, gold.takeEssentia(Aspect.ORDER, 1, ForgeDirection.NORTH));
        assertEquals(Aspect.METAL, gold.getEssentiaType(ForgeDirection.UNKNOWN));
    }

    @Test
    public void screenShowsTheAspectGridAndTheRate() {
        TileInfernalSmelter smelter = smelter(null);
        host.serverPlayer.func_70107_b(x - 1.5, 64, 0.5);
        host.rightClick(x, 64, 0);
        List<String> shown = host.frame();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Infernal Smelter", "20 essentia a second", "Empty")));
        host.serverPlayer.field_71070_bA.func_82846_b(host.serverPlayer, 0);
        // After ten ticks the grid shows the melted amounts 4 and 2 and no longer says Empty.
        smelter.func_70299_a(TileInfernalSmelter.SLOT_INPUT, new ItemStack(Items.field_151045_i));
        host.tick(10);
        shown = host.frame();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("4", "2")) && !shown.contains("Empty"));
        host.closeScreen();
    }

    @Test
    public void slotsTakeOnlyWhatTheyAreFor() {
        TileInfernalSmelter smelter = smelter(null);
        host.serverPlayer.func_70107_b(x - 1.5, 64, 0.5);
        host.rightClick(x, 64, 0);
        Container container = host.serverPlayer.field_71070_bA;
        ItemStack iron = new ItemStack(Items.field_151042_j);
        ItemStack stick = new ItemStack(Items.field_151055_y);
        // Container slot 0 is the input and takes the ingot but not a stick or a card; container
        // slot 4 takes cards.
        assertTrue(container.func_75139_a(0).func_75214_a(iron));
        assertFalse(container.func_75139_a(0).func_75214_a(stick));
        assertFalse(container.func_75139_a(0).func_75214_a(card()));
        assertTrue(container.func_75139_a(4).func_75214_a(card()));
        assertFalse(container.func_75139_a(4).func_75214_a(iron));
        // From a side, the input takes the ingot, tile slot 1 refuses a card, and nothing can be
        // pulled out of the input.
        assertTrue(smelter.func_102007_a(0, iron, 1));
        assertFalse(smelter.func_102007_a(1, card(), 1));
        assertFalse(smelter.func_102008_b(0, iron, 1));

        ItemStack[] main = host.serverPlayer.field_71071_by.field_70462_a;
        main[9] = new ItemStack(Items.field_151042_j, 5);
        ItemStack cards = card();
        cards.field_77994_a = 2;
        main[10] = cards;
        main[11] = stick;
        // Container slots 5 to 7 are the player's main slots 9 to 11. Shift-clicking them sends
        // the five ingots to the input and splits the two cards one each over tile slots 1 and 2.
        // The stick, which no slot takes, stays where it is.
        for (int slot = 5; slot < 8; slot++) {
            container.func_82846_b(host.serverPlayer, slot);
        }
        assertEquals(5, smelter.func_70301_a(0).field_77994_a);
        assertEquals("[1, 1]", Arrays.toString(new int[]{smelter.func_70301_a(1).field_77994_a,
            smelter.func_70301_a(2).field_77994_a}));
        assertEquals(stick, main[11]);
        host.closeScreen();
    }

    @Test
    public void bufferMeltingAndProgressSurviveSaveAndReload() {
        TileInfernalSmelter smelter = smelter(new ItemStack(Items.field_151079_bi));
        host.tick(3);
        NBTTagCompound saved = new NBTTagCompound();
        // Writes the smelter to NBT and builds a second tile from that tag alone.
        smelter.func_145841_b(saved);
        TileInfernalSmelter loaded = (TileInfernalSmelter) TileEntity.func_145827_c(saved);
        assertEquals(smelter.getBuffer().toString(), loaded.getBuffer().toString());
        // Three essentia have left the melting list for the buffer; praecantatio 1 and ordo 2 are
        // still to come.
        assertEquals("{praecantatio=1, ordo=2}", loaded.getMelting().toString());
        // Once the loaded tile is in the world, three more ticks move the last 3, giving
        // praecantatio 4 and ordo 2.
        host.serverWorld.func_147455_a(x, 64, 0, loaded);
        host.tick(3);
        assertEquals("{praecantatio=4, ordo=2}", loaded.getBuffer().toString());
    }

    @Test
    public void hudShowsTheSmelterAndTheAssemblerToAHudItemOrGoggles() {
        TileInfernalSmelter smelter = smelter(new ItemStack(Items.field_151042_j));
        // Ten ticks melt the one ingot into 4 metallum, leaving the input empty.
        host.tick(10);
        host.lookAt(x, 64, 0);
        assertTrue(host.frame().isEmpty());
        host.hold(new ItemStack(ModItems.arcaneLoupe));
        assertEquals("[Infernal Smelter, 20 essentia a second, Metal, 4 / 8]", host.frame().toString());

        host.place(x, 65, 0, ModBlocks.magicAssembler);
        ((TileMagicAssembler) host.serverWorld.func_147438_o(x, 65, 0)).addToContainer(Aspect.MAGIC, 10);
        host.lookAt(x, 65, 0);
        host.hold(null);
        // Goggles in armour slot 3, the head, show the HUD just as the held loupe does.
        host.clientPlayer.field_71071_by.field_70460_b[3] = ItemApi.getItem("itemGoggles", 0);
        assertEquals("[Magic Assembler, Idle, Magic, 10 / 64]", host.frame().toString());
        host.clientPlayer.field_71071_by.field_70460_b[3] = null;
        assertNull(smelter.func_70301_a(TileInfernalSmelter.SLOT_INPUT));
        // With neither held nor worn, the HUD is gone again.
        assertTrue(host.frame().isEmpty());
    }
}
