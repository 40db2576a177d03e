// Stand-in for NEI's IOverlayHandler: fills a screen from a recipe when its "+" is pressed.
package codechicken.nei.api;

import codechicken.nei.recipe.GuiOverlayButton;
import codechicken.nei.recipe.IRecipeHandler;

import java.util.List;

import net.minecraft.client.gui.inventory.GuiContainer;

public interface IOverlayHandler {

    void overlayRecipe(GuiContainer firstGui, IRecipeHandler recipe, int recipeIndex, boolean shift);

    boolean canFillCraftingGrid(GuiContainer firstGui, IRecipeHandler recipe, int recipeIndex);

    boolean requireShiftForOverlayRecipe();

    List<GuiOverlayButton.ItemOverlayState> presenceOverlay(GuiContainer firstGui, IRecipeHandler recipe,
                                                            int recipeIndex);
}
