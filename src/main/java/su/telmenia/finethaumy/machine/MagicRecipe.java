/*
 * Holds one magic-machine recipe and converts it to and from an NBT compound: the machine, the
 * input stacks, the output stacks and the aspect amounts by tag. The lists and map are read-only
 * copies of what the constructor receives. writeToNBT stores the machine key, two lists of stack
 * compounds and a list of aspect name/amount compounds. readFromNBT reverses this, returning null
 * instead of a recipe whose machine key is unknown or whose inputs or outputs load empty.
 * writeStacks and readStacks handle the stack lists in each direction.
 */
package su.telmenia.finethaumy.machine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Рецепт магической машины. Хранится в NBT паттерна.
 */
public class MagicRecipe {

    private static final String TAG_MACHINE = "machine";
    private static final String TAG_INPUTS = "inputs";
    private static final String TAG_OUTPUTS = "outputs";
    private static final String TAG_ASPECTS = "aspects";
    private static final String TAG_ASPECT_NAME = "aspect";
    private static final String TAG_ASPECT_AMOUNT = "amount";

    public final MagicMachine machine;
    public final List<ItemStack> inputs;
    public final List<ItemStack> outputs;
    /** Аспекты: tag → количество. */
    public final Map<String, Integer> aspects;

    /**
     * Later changes to the caller's collections do not reach the recipe. A null aspects map
     * becomes an empty one, but a null inputs or outputs list makes the ArrayList copy throw.
     */
    public MagicRecipe(MagicMachine machine, List<ItemStack> inputs, List<ItemStack> outputs, Map<String, Integer> aspects) {
        this.machine = machine;
        this.inputs = Collections.unmodifiableList(new ArrayList<ItemStack>(inputs));
        this.outputs = Collections.unmodifiableList(new ArrayList<ItemStack>(outputs));
        this.aspects = Collections.unmodifiableMap(aspects == null ? new LinkedHashMap<String, Integer>() : new LinkedHashMap<>(aspects));
    }

    /** Первый предмет результата или {@code null}, если результата нет. */
    public ItemStack getPrimaryOutput() {
        return outputs.isEmpty() ? null : outputs.get(0);
    }

    public void writeToNBT(NBTTagCompound cmp) {
        // Only the key is stored, so reading resolves it back through MagicMachine.byKey.
        cmp.func_74778_a(TAG_MACHINE, machine.key);
        cmp.func_74782_a(TAG_INPUTS, writeStacks(inputs));
        cmp.func_74782_a(TAG_OUTPUTS, writeStacks(outputs));
        NBTTagList aspectList = new NBTTagList();
        for (Map.Entry<String, Integer> e : aspects.entrySet()) {
            NBTTagCompound aspectCmp = new NBTTagCompound();
            aspectCmp.func_74778_a(TAG_ASPECT_NAME, e.getKey());
            aspectCmp.func_74768_a(TAG_ASPECT_AMOUNT, e.getValue());
            aspectList.func_74742_a(aspectCmp);
        }
        cmp.func_74782_a(TAG_ASPECTS, aspectList);
    }

    /** Прочитать рецепт. {@code null}, если машина неизвестна или нет ингредиентов или результата. */
    public static MagicRecipe readFromNBT(NBTTagCompound cmp) {
        if (cmp == null) return null;
        MagicMachine machine = MagicMachine.byKey(cmp.func_74779_i(TAG_MACHINE));
        if (machine == null) return null;
        // Type 10 requests a list of compound tags. A missing tag, or one of another type, gives
        // an empty list, which the check below turns into a null result.
        List<ItemStack> inputs = readStacks(cmp.func_150295_c(TAG_INPUTS, 10));
        List<ItemStack> outputs = readStacks(cmp.func_150295_c(TAG_OUTPUTS, 10));
        if (inputs.isEmpty() || outputs.isEmpty()) return null;
        Map<String, Integer> aspects = new LinkedHashMap<String, Integer>();
        NBTTagList aspectList = cmp.func_150295_c(TAG_ASPECTS, 10);
        for (int i = 0; i < aspectList.func_74745_c(); i++) {
            NBTTagCompound aspectCmp = aspectList.func_150305_b(i);
            // If an aspect name repeats, put keeps only the last amount.
            aspects.put(aspectCmp.func_74779_i(TAG_ASPECT_NAME), aspectCmp.func_74762_e(TAG_ASPECT_AMOUNT));
        }
        return new MagicRecipe(machine, inputs, outputs, aspects);
    }

    private static NBTTagList writeStacks(List<ItemStack> stacks) {
        NBTTagList list = new NBTTagList();
        for (ItemStack stack : stacks) {
            NBTTagCompound stackCmp = new NBTTagCompound();
            // A null stack is still written as an empty compound. readStacks skips any entry that
            // loads as null, so entries after a skipped one move down a position.
            if (stack != null) stack.func_77955_b(stackCmp);
            list.func_74742_a(stackCmp);
        }
        return list;
    }

    private static List<ItemStack> readStacks(NBTTagList list) {
        List<ItemStack> stacks = new ArrayList<ItemStack>();
        for (int i = 0; i < list.func_74745_c(); i++) {
            ItemStack stack = ItemStack.func_77949_a(list.func_150305_b(i));
            if (stack != null) stacks.add(stack);
        }
        return stacks;
    }
}
