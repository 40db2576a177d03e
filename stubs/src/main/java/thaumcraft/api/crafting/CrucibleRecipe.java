// Stand-in for Thaumcraft 4's CrucibleRecipe: a catalyst (a stack or an ore name) dropped into aspects.
package thaumcraft.api.crafting;

import net.minecraft.item.ItemStack;

import thaumcraft.api.aspects.AspectList;

public class CrucibleRecipe {

    public final String key;
    public final Object catalyst;
    public final AspectList aspects;
    private final ItemStack output;

    public CrucibleRecipe(String key, ItemStack output, Object catalyst, AspectList aspects) {
        this.key = key;
        this.output = output;
        this.catalyst = catalyst;
        this.aspects = aspects;
    }

    public ItemStack getRecipeOutput() {
        return output;
    }
}
