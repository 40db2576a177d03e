/*
 * Writes a config text into a fresh game folder, launches a client on it, and checks two things:
 * the ModConfig fields read at preInit and the file written back. The one config covers a value
 * out of range, one that does not parse, a list, and keys left out. InfernalSmelterTest also uses
 * gameWithConfig to set up its smelter before launch.
 */
package su.telmenia.finethaumy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.Launch;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import su.telmenia.finethaumy.lib.ModConfig;

/** config/finethaumy.cfg read at preInit: clamped, defaults for what does not parse, missing keys written. */
public class ConfigTest {

    /**
     * Each gameWithConfig call takes a new subfolder of this one folder.
     */
    @ClassRule
    public static final TemporaryFolder GAME = new TemporaryFolder();

    /** A new game folder whose config/finethaumy.cfg holds the text. */
    static File gameWithConfig(TemporaryFolder folder, String config) throws Exception {
        File game = folder.newFolder();
        File file = new File(game, "config/finethaumy.cfg");
        // The new folder is empty, so config/ must be made before writing or the write fails.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
        return game;
    }

    @Test
    public void readsClampsAndWritesBackMissingKeys() throws Exception {
        File game = gameWithConfig(GAME, "general {\n    I:pylonDistance=20\n    B:particles=false\n}\n"
                + "smelter {\n    I:smelterBaseRate=fast\n    I:smelterCapacity=2\n}\n"
                + "hud {\n    S:items <\n        minecraft:stick\n     >\n}\n");
        File file = new File(game, "config/finethaumy.cfg");

        Launch.client(game);

        // pylonDistance 20 comes back as 8; pylonYOffset is absent, so it takes its default -2.
        assertEquals(8, ModConfig.pylonDistance);
        assertEquals(-2, ModConfig.pylonYOffset);
        assertFalse(ModConfig.particles);
        // "fast" does not parse, so the default 4 is used.
        assertEquals(4, ModConfig.smelterBaseRate);
        assertEquals(8, ModConfig.smelterCapacity);
        assertArrayEquals(new String[]{"minecraft:stick"}, ModConfig.hudItems);
        String written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The file keeps the 20 as written and gains the absent keys with their defaults.
        assertTrue(written, written.contains("I:pylonDistance=20") && written.contains("I:pylonYOffset=-2")
                && written.contains("B:enabled=true") && written.contains("I:smelterRatePerCard=3"));
    }
}
