package su.telmenia.finethaumy.machine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

/**
 * Мелкие операции над стаками и аспектами рецептов магических машин.
 */
public final class RecipeStacks {

    private RecipeStacks() {
    }

    /** Список аспектов → карта tag → количество. */
    public static Map<String, Integer> toMap(AspectList list) {
        Map<String, Integer> map = new LinkedHashMap<String, Integer>();
        if (list == null) return map;
        for (Aspect aspect : list.getAspects()) {
            // Null aspects are skipped. Insertion order follows getAspects.
            if (aspect != null) map.put(aspect.getTag(), list.getAmount(aspect));
        }
        return map;
    }

    /** Карта tag → количество обратно в список аспектов. Неизвестные теги отбрасываются. */
    public static AspectList toAspectList(Map<String, Integer> map) {
        AspectList list = new AspectList();
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            // Tags are resolved through the Thaumcraft aspect registry. Unknown tags are dropped
            // without notice, so a round trip can lose aspects.
            Aspect aspect = Aspect.getAspect(entry.getKey());
            if (aspect != null) list.add(aspect, entry.getValue());
        }
        return list;
    }

    /** Копия стака размером в один предмет. */
    public static ItemStack single(ItemStack stack) {
        // The stack must be non-null. The copy keeps damage and NBT, and the original size is left
        // untouched.
        ItemStack copy = stack.func_77946_l();
        copy.field_77994_a = 1;
        return copy;
    }

    /** Список без пустых и нулевых стаков. */
    public static List<ItemStack> compact(List<ItemStack> stacks) {
        List<ItemStack> out = new ArrayList<ItemStack>();
        for (ItemStack stack : stacks) {
            // The same stack objects are kept, not copies. The input list is not modified.
            if (stack != null && stack.func_77973_b() != null && stack.field_77994_a > 0) out.add(stack);
        }
        return out;
    }
}
