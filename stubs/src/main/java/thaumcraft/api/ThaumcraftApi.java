// Stand-in for Thaumcraft 4's ThaumcraftApi: the crafting recipe list and the aspects of objects.
package thaumcraft.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.crafting.CrucibleRecipe;
import thaumcraft.api.crafting.InfusionRecipe;

public final class ThaumcraftApi {

    private static final List<Object> CRAFTING_RECIPES = new ArrayList<>();
    /** Aspects by item, then by damage (32767 for any). */
    static final Map<Item, Map<Integer, AspectList>> OBJECT_TAGS = new HashMap<>();

    private ThaumcraftApi() {
    }

    public static List getCraftingRecipes() {
        return CRAFTING_RECIPES;
    }

    /**
     * Takes any result, unlike Thaumcraft, which returns null and adds nothing unless the result
     * is an ItemStack or an Object array.
     */
    public static InfusionRecipe addInfusionCraftingRecipe(String research, Object result, int instability,
                                                           AspectList aspects, ItemStack input, ItemStack[] recipe) {
        InfusionRecipe infusion = new InfusionRecipe(research, result, instability, aspects, input, recipe);
        CRAFTING_RECIPES.add(infusion);
        return infusion;
    }

    public static CrucibleRecipe addCrucibleRecipe(String key, ItemStack result, Object catalyst, AspectList tags) {
        CrucibleRecipe crucible = new CrucibleRecipe(key, result, catalyst, tags);
        CRAFTING_RECIPES.add(crucible);
        return crucible;
    }

    public static void registerObjectTag(ItemStack stack, AspectList aspects) {
        OBJECT_TAGS.computeIfAbsent(stack.func_77973_b(), item -> new HashMap<>()).put(stack.func_77960_j(), aspects);
    }
}
