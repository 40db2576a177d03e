/*
 * Adapts a MagicRecipe into an AE2 crafting pattern. The constructor condenses the recipe's input
 * and output lists once into arrays of AE stacks merged by type. The plain getters and the
 * condensed getters hand back those same arrays. The pattern reports itself as not craftable and
 * allows no substitution. Equality and hashing depend only on the pattern ItemStack, so the recipe
 * and the priority play no part in map or set lookups.
 */
package su.telmenia.finethaumy.ae2;

import appeng.api.AEApi;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.storage.data.IAEItemStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import su.telmenia.finethaumy.machine.MagicRecipe;

/** Crafting pattern backed by a MagicRecipe. */
public class MagicPatternDetails implements ICraftingPatternDetails {

    /**
     * The pattern stack is the sole basis of equals and hashCode.
     */
    private final ItemStack pattern;
    private final MagicRecipe recipe;
    private final IAEItemStack[] inputs;
    private final IAEItemStack[] outputs;
    /**
     * Only stored and returned through the getter and setter; nothing else in this class reads it.
     */
    private int priority = 0;

    public MagicPatternDetails(ItemStack pattern, MagicRecipe recipe) {
        this.pattern = pattern;
        this.recipe = recipe;
        // Computed once here, so the arrays reflect the recipe lists as they were at construction.
        this.inputs = condense(recipe.inputs);
        this.outputs = condense(recipe.outputs);
    }

    public MagicRecipe getRecipe() {
        return recipe;
    }

    /**
     * Skips nulls and merges stacks of the same type into the first entry of that type, keeping
     * first-seen order. For example, [A×1, null, B×2, A×3] becomes [A×4, B×2], and an empty list
     * gives an empty array. Each stack is compared against every entry kept so far.
     */
    private static IAEItemStack[] condense(List<ItemStack> stacks) {
        List<IAEItemStack> condensed = new ArrayList<>();
        for (ItemStack stack : stacks) {
            if (stack == null) {
                continue;
            }
            IAEItemStack ae = AEApi.instance().storage().createItemStack(stack);
            boolean merged = false;
            for (IAEItemStack existing : condensed) {
                if (existing.isSameType(ae)) {
                    // Grows the entry already in the list, so the merged stack is the first one
                    // created for that type.
                    existing.incStackSize(ae.getStackSize());
                    merged = true;
                    break;
                }
            }
            if (!merged) {
                condensed.add(ae);
            }
        }
        return condensed.toArray(new IAEItemStack[condensed.size()]);
    }

    @Override
    public ItemStack getPattern() {
        return pattern;
    }

    @Override
    public boolean isValidItemForSlot(int slot, ItemStack stack, World world) {
        // Slots index the condensed array, not the recipe's original positions: for [A×4, B×2],
        // slot 0 accepts A, slot 1 accepts B, and slot 2 or a negative slot is rejected.
        return slot >= 0 && slot < inputs.length && stack != null
                && inputs[slot].isSameType(stack);
    }

    @Override
    public boolean isCraftable() {
        return false;
    }

    @Override
    public IAEItemStack[] getInputs() {
        return inputs;
    }

    /**
     * Returns the same array as getInputs because inputs are condensed at construction.
     */
    @Override
    public IAEItemStack[] getCondensedInputs() {
        return inputs;
    }

    @Override
    public IAEItemStack[] getOutputs() {
        return outputs;
    }

    @Override
    public IAEItemStack[] getCondensedOutputs() {
        return outputs;
    }

    @Override
    public boolean canSubstitute() {
        return false;
    }

    @Override
    public ItemStack getOutput(InventoryCrafting table, World world) {
        // The table and world arguments are ignored. The result comes only from the recipe's
        // primary output, passed through func_77946_l, and is null when that output is null.
        ItemStack output = recipe.getPrimaryOutput();
        return output == null ? null : output.func_77946_l();
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MagicPatternDetails)) {
            return false;
        }
        ItemStack other = ((MagicPatternDetails) obj).pattern;
        // Two null patterns count as equal, while a null and a non-null pattern do not.
        if (pattern == null || other == null) {
            return pattern == other;
        }
        // Compares func_77973_b and func_77960_j by identity and value, then defers to
        // ItemStack.func_77970_a.
        return pattern.func_77973_b() == other.func_77973_b()
                && pattern.func_77960_j() == other.func_77960_j()
                && ItemStack.func_77970_a(pattern, other);
    }

    @Override
    public int hashCode() {
        // A null pattern hashes to 0, which is consistent with equals treating any two null
        // patterns as equal.
        if (pattern == null) {
            return 0;
        }
        int hash = pattern.func_77973_b() == null ? 0 : pattern.func_77973_b().hashCode();
        // Combines func_77973_b, func_77960_j and func_77978_p with the usual multiply-by-31
        // scheme.
        hash = hash * 31 + pattern.func_77960_j();
        return hash * 31 + (pattern.func_77978_p() == null ? 0 : pattern.func_77978_p().hashCode());
    }
}
