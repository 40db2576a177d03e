/*
 * Checks the stabilization pylon against an infusion matrix under a config that puts pylons 3
 * blocks out and 1 block down. formation() places a matrix and its pylons on the server and ticks
 * once, and stabilises() asks the pylon block on the server. loupe() right-clicks with the arcane
 * loupe held since load() and returns the chat the click produced. Each test builds at its own x
 * (0, 20 or 40), so no formation reaches another's blocks.
 */
package su.telmenia.finethaumy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.registry.GameRegistry;

import host.Launch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import su.telmenia.finethaumy.block.ModBlocks;
import su.telmenia.finethaumy.block.tile.TileStabilizationPylon;
import su.telmenia.finethaumy.item.ModItems;

import thaumcraft.common.tiles.TileInfusionMatrix;

/** Pylons configured 3 blocks from the matrix and 1 block below it. */
public class StabilizationPylonTest {

    @ClassRule
    public static final TemporaryFolder GAME = new TemporaryFolder();
    private static Launch host;

    @BeforeClass
    public static void load() throws Exception {
        // The config text is written before launch, so both values are in force from start-up; the
        // held loupe serves every right-click in loupe().
        host = Launch.client(ConfigTest.gameWithConfig(GAME, "general {\n I:pylonDistance=3\n I:pylonYOffset=-1\n}\n"));
        host.hold(new ItemStack(ModItems.arcaneLoupe));
    }

    /** An infusion matrix at x, 70, 0 with pylons at the places given as {dx, dy, dz}. */
    private static TileInfusionMatrix formation(int x, int[]... pylons) {
        // The tile here is cast to TileInfusionMatrix on return, so metadata 2 of this Thaumcraft
        // block must give that tile.
        host.place(x, 70, 0, GameRegistry.findBlock("Thaumcraft", "blockStoneDevice"), 2);
        for (int[] pylon : pylons) {
            host.place(x + pylon[0], 70 + pylon[1], pylon[2], ModBlocks.stabilizationPylon);
        }
        // One tick runs before returning, so callers see tiles that have updated once.
        host.tick(1);
        return (TileInfusionMatrix) host.serverWorld.func_147438_o(x, 70, 0);
    }

    private static boolean stabilises(int x, int y, int z) {
        return ModBlocks.stabilizationPylon.canStabaliseInfusion(host.serverWorld, x, y, z);
    }

    private static String loupe(int x, int y, int z) {
        // Chat is cleared first, so the result holds only this click's messages, and a click that
        // says nothing gives [].
        host.serverPlayer.chat.clear();
        host.serverPlayer.func_70107_b(x + 0.5, y + 1, z + 1.5);
        host.rightClick(x, y, z);
        return host.serverPlayer.chat.toString();
    }

    @Test
    public void fourPylonsHoldTheMatrixStableUntilOneIsRemoved() {
        // Pylons stand 3 blocks out on each of the four sides, at y 69, one below the matrix at
        // 70, as the config asks.
        TileInfusionMatrix matrix = formation(0, new int[]{3, -1, 0}, new int[]{-3, -1, 0}, new int[]{0, -1, 3},
                new int[]{0, -1, -3});
        // While all four stand, an instability of 7 falls to 0 in a single tick.
        matrix.instability = 7;
        host.tick(1);
        assertEquals(0, matrix.instability);
        assertTrue(stabilises(3, 69, 0) && stabilises(0, 69, -3));
        TileStabilizationPylon client = (TileStabilizationPylon) host.clientWorld.func_147438_o(-3, 69, 0);
        // The pylon's client copy also reports the formation complete, so the state reaches the
        // client.
        assertTrue(client.isFormationComplete());
        assertTrue(ModBlocks.stabilizationPylon.canStabaliseInfusion(host.clientWorld, -3, 69, 0));
        int particles = host.clientWorld.particles.size();
        // Over 20 ticks the client gains exactly eight witchMagic particles and nothing else.
        host.tick(20);
        assertEquals(Collections.nCopies(8, "witchMagic"), host.clientWorld.particles.subList(particles,
                host.clientWorld.particles.size()));
        assertEquals("[The pylon formation is complete]", loupe(0, 70, 0));

        // Breaking one pylon ends stabilising: an instability set to 5 stays 5 after a tick, the
        // remaining pylons stop stabilising, and the client copy updates.
        host.breakBlock(0, 69, 3);
        host.tick(1);
        matrix.instability = 5;
        host.tick(1);
        assertEquals(5, matrix.instability);
        assertFalse(stabilises(3, 69, 0));
        assertFalse(client.isFormationComplete());
        assertEquals("[The pylon formation is incomplete: 3 of 4 pylons stand]", loupe(3, 69, 0));
    }

    @Test
    public void threePylonsOrOneAtAWrongHeightDoNotStabilise() {
        // The fourth pylon stands at dy -2, one block too low, so it belongs to no matrix, and the
        // three correct ones stabilise nothing because the formation needs all four.
        formation(20, new int[]{3, -1, 0}, new int[]{-3, -1, 0}, new int[]{0, -1, 3}, new int[]{0, -2, -3});
        List<Boolean> states = new ArrayList<>();
        // The last entry is the low pylon: 70 - 2 = 68.
        for (int[] pylon : new int[][]{{23, 69, 0}, {17, 69, 0}, {20, 69, 3}, {20, 68, -3}}) {
            states.add(stabilises(pylon[0], pylon[1], pylon[2]));
        }
        assertEquals("[false, false, false, false]", states.toString());
        assertEquals("[This pylon stands by no infusion matrix]", loupe(20, 68, -3));
        assertEquals("[The pylon formation is incomplete: 3 of 4 pylons stand]", loupe(20, 70, 0));
    }

    @Test
    public void loupeLeavesOtherBlocksAloneAndShowsItsTooltipAndGlint() {
        // On a block that is neither pylon nor matrix the loupe posts nothing, and the item's call
        // at those coordinates returns false.
        host.place(40, 70, 0, Blocks.field_150348_b);
        assertEquals("[]", loupe(40, 70, 0));
        assertFalse(ModItems.arcaneLoupe.func_77648_a(new ItemStack(ModItems.arcaneLoupe), host.serverPlayer,
                host.serverWorld, 40, 70, 0, 1, 0.5f, 0.5f, 0.5f));
        List<String> tooltip = new ArrayList<>();
        ModItems.arcaneLoupe.func_77624_a(new ItemStack(ModItems.arcaneLoupe), host.clientPlayer, tooltip, false);
        assertEquals("[\u00a77Shows the essentia of machines, \u00a78Use on a pylon or an infusion matrix]",
                tooltip.toString());
        // hasEffect returning true gives the loupe its glint.
        assertTrue(ModItems.arcaneLoupe.hasEffect(new ItemStack(ModItems.arcaneLoupe), 0));
    }
}
