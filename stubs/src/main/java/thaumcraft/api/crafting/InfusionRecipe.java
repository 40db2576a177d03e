// Stand-in for Thaumcraft 4's InfusionRecipe: a centre item, the components around it, aspects and output.
package thaumcraft.api.crafting;

import net.minecraft.item.ItemStack;

import thaumcraft.api.aspects.AspectList;

public class InfusionRecipe {

    private final String research;
    private final Object output;
    private final int instability;
    private final AspectList aspects;
    private final ItemStack input;
    private final ItemStack[] components;

    public InfusionRecipe(String research, Object output, int instability, AspectList aspects, ItemStack input,
                          ItemStack[] components) {
        this.research = research;
        this.output = output;
        this.instability = instability;
        this.aspects = aspects;
        this.input = input;
        this.components = components;
    }

    public ItemStack getRecipeInput() {
        return input;
    }

    public ItemStack[] getComponents() {
        return components;
    }

    public AspectList getAspects() {
        return aspects;
    }

    /** An ItemStack, or something else for recipes that change a tag. */
    public Object getRecipeOutput() {
        return output;
    }
}
