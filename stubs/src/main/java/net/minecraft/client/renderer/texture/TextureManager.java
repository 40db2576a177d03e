// Stand-in for Minecraft's TextureManager: binding looks the png up on the classpath and, as the game does,
// logs a warning once for each one that is missing.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;

public class TextureManager {

    /** Textures asked for and not found. */
    public final Set<ResourceLocation> missing = new LinkedHashSet<>();

    public void func_110577_a(ResourceLocation location) {
        load(location);
    }

    boolean load(ResourceLocation location) {
        String path = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        if (getClass().getClassLoader().getResource(path) != null) {
            return true;
        }
        if (missing.add(location)) {
            LogManager.getLogger("Minecraft").warn("Failed to load texture: " + location);
        }
        return false;
    }
}
