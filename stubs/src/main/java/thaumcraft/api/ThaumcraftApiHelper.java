// Stand-in for Thaumcraft 4's ThaumcraftApiHelper: reads the aspects registered for an object.
package thaumcraft.api;

import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import thaumcraft.api.aspects.AspectList;

public final class ThaumcraftApiHelper {

    private ThaumcraftApiHelper() {
    }

    /** The aspects registered for the stack's damage, or for any damage; null when there are none. */
    public static AspectList getObjectAspects(ItemStack stack) {
        Map<Integer, AspectList> tags = stack == null ? null : ThaumcraftApi.OBJECT_TAGS.get(stack.func_77973_b());
        if (tags == null) {
            return null;
        }
        AspectList aspects = tags.get(stack.func_77960_j());
        return aspects != null ? aspects : tags.get(OreDictionary.WILDCARD_VALUE);
    }
}
