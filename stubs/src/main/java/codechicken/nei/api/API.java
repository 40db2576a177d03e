// Stand-in for NEI's API: overlay handlers kept by screen class and recipe id.
package codechicken.nei.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.inventory.GuiContainer;

public final class API {

    private static final Map<String, IOverlayHandler> OVERLAYS = new HashMap<>();

    private API() {
    }

    public static void registerGuiOverlayHandler(Class<? extends GuiContainer> screen, IOverlayHandler handler,
                                                 String ident) {
        OVERLAYS.put(screen.getName() + "/" + ident, handler);
    }

    /**
     * NEI looks handlers up through RecipeInfo with the open screen itself; this stub puts the
     * lookup on API and takes the screen's class.
     */
    public static IOverlayHandler getOverlayHandler(Class<? extends GuiContainer> screen, String ident) {
        return OVERLAYS.get(screen.getName() + "/" + ident);
    }
}
