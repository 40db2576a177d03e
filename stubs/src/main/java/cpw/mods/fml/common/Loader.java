// Stand-in for FML's Loader: which mods are loaded and which one is loading now.
package cpw.mods.fml.common;

import java.util.ArrayList;
import java.util.List;

public final class Loader {

    /** Mod ids in load order, filled by the start (host.Launch). */
    public static final List<String> MODS = new ArrayList<>();
    /** The mod whose event handler runs; null while Minecraft itself registers. */
    public static String active;

    private Loader() {
    }

    public static boolean isModLoaded(String modId) {
        return MODS.contains(modId);
    }

    public static String activeModId() {
        return active == null ? "minecraft" : active;
    }
}
