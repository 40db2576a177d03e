// Stand-in for NEI's "+" button beside a recipe: pressing it hands the recipe to the overlay handler that
// is registered for the open screen and the recipe's id, when the handler can fill that screen and, if it
// asks for it, shift is held.
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;
import codechicken.nei.api.API;
import codechicken.nei.api.IOverlayHandler;

import net.minecraft.client.gui.inventory.GuiContainer;

public class GuiOverlayButton {

    public static class ItemOverlayState {
        public final PositionedStack stack;
        public final boolean isPresent;

        public ItemOverlayState(PositionedStack stack, boolean isPresent) {
            this.stack = stack;
            this.isPresent = isPresent;
        }
    }

    private final GuiContainer firstGui;
    private final IRecipeHandler handler;
    private final int recipeIndex;
    private final IOverlayHandler overlay;

    public GuiOverlayButton(GuiContainer firstGui, IRecipeHandler handler, int recipeIndex, String ident) {
        this.firstGui = firstGui;
        this.handler = handler;
        this.recipeIndex = recipeIndex;
        this.overlay = API.getOverlayHandler(firstGui.getClass(), ident);
    }

    /** True when the recipe was handed over. */
    public boolean press(boolean shift) {
        if (overlay == null || !overlay.canFillCraftingGrid(firstGui, handler, recipeIndex)
                || overlay.requireShiftForOverlayRecipe() && !shift) {
            return false;
        }
        overlay.overlayRecipe(firstGui, handler, recipeIndex, shift);
        return true;
    }
}
