// Stand-in for Forge's OreDictionary: stacks registered under ore names, and item matching with the wildcard.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public final class OreDictionary {

    public static final int WILDCARD_VALUE = 32767;
    private static final Map<String, ArrayList<ItemStack>> ORES = new HashMap<>();

    static {
        registerOre("ingotIron", new ItemStack(Items.field_151042_j));
        registerOre("ingotGold", new ItemStack(Items.field_151043_k));
    }

    private OreDictionary() {
    }

    public static void registerOre(String name, ItemStack stack) {
        getOres(name).add(stack.func_77946_l());
    }

    /** The stacks under the name; empty for a name nothing is registered as. */
    public static ArrayList<ItemStack> getOres(String name) {
        return ORES.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** Same item and damage, a wildcard damage in the target matching any unless strict. */
    public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict) {
        if (target == null || input == null) {
            return target == input;
        }
        return target.func_77973_b() == input.func_77973_b() && (target.func_77960_j() == input.func_77960_j()
                || target.func_77960_j() == WILDCARD_VALUE && !strict);
    }
}
