// Stand-in for NEI's IRecipeHandler: the recipes a handler shows.
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;

import java.util.List;

public interface IRecipeHandler {

    List<PositionedStack> getIngredientStacks(int recipe);
}
