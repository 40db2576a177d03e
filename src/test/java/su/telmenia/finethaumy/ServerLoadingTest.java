/*
 * Starts the mod on a dedicated server and checks that only server parts load: the four mods are
 * present, the proxy is ServerProxy, no client Minecraft instance exists and NEI holds no configs,
 * while 7 mod recipes are still added. It then places a pattern encoder, opens it with a
 * right-click and ticks with the server container open.
 */
package su.telmenia.finethaumy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import host.Launch;

import net.minecraft.client.Minecraft;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import su.telmenia.finethaumy.block.ModBlocks;
import su.telmenia.finethaumy.inventory.ContainerPatternEncoder;
import su.telmenia.finethaumy.server.ServerProxy;

/** The mod loaded on a dedicated server. */
public class ServerLoadingTest {

    @ClassRule
    public static final TemporaryFolder GAME = new TemporaryFolder();

    @Test
    public void loadsOnADedicatedServerWithoutClientParts() throws Exception {
        Launch host = Launch.server(GAME.newFolder());
        assertEquals("[appliedenergistics2, NotEnoughItems, Thaumcraft, finethaumy]", host.mods.keySet().toString());
        assertSame(ServerProxy.class, FineThaumy.proxy.getClass());
        assertNull(Minecraft.func_71410_x());
        assertTrue(host.neiConfigs.isEmpty());
        assertEquals(7, LoadingTest.modRecipes());
        host.place(1, 64, 1, ModBlocks.patternEncoder);
        assertTrue(host.rightClick(1, 64, 1));
        assertSame(ContainerPatternEncoder.class, host.serverPlayer.field_71070_bA.getClass());
        // Five ticks with ContainerPatternEncoder open; an exception from any code they run fails
        // the test.
        host.tick(5);
    }
}
