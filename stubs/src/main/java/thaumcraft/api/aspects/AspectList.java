// Stand-in for Thaumcraft 4's AspectList: amounts of aspects in the order they were added.
package thaumcraft.api.aspects;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class AspectList {

    private final Map<Aspect, Integer> aspects = new LinkedHashMap<>();

    public AspectList add(Aspect aspect, int amount) {
        aspects.merge(aspect, amount, Integer::sum);
        return this;
    }

    /** Takes the amount when that much is held; the entry stays, at zero if need be. */
    public boolean reduce(Aspect aspect, int amount) {
        if (getAmount(aspect) < amount) {
            return false;
        }
        aspects.put(aspect, getAmount(aspect) - amount);
        return true;
    }

    public AspectList remove(Aspect aspect) {
        aspects.remove(aspect);
        return this;
    }

    public int getAmount(Aspect aspect) {
        Integer amount = aspects.get(aspect);
        return amount == null ? 0 : amount;
    }

    public Aspect[] getAspects() {
        return aspects.keySet().toArray(new Aspect[0]);
    }

    public int size() {
        return aspects.size();
    }

    public int visSize() {
        int total = 0;
        for (int amount : aspects.values()) {
            total += amount;
        }
        return total;
    }

    public AspectList copy() {
        AspectList copy = new AspectList();
        copy.aspects.putAll(aspects);
        return copy;
    }

    public void writeToNBT(NBTTagCompound cmp, String key) {
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Aspect, Integer> entry : aspects.entrySet()) {
            NBTTagCompound aspect = new NBTTagCompound();
            aspect.func_74778_a("key", entry.getKey().getTag());
            aspect.func_74768_a("amount", entry.getValue());
            list.func_74742_a(aspect);
        }
        cmp.func_74782_a(key, list);
    }

    /**
     * Entries read are merged into whatever the list already holds, summing amounts per aspect;
     * Thaumcraft's AspectList clears itself before reading, so the two differ when the list is not
     * empty.
     */
    public void readFromNBT(NBTTagCompound cmp, String key) {
        NBTTagList list = cmp.func_150295_c(key, 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            Aspect aspect = Aspect.getAspect(list.func_150305_b(i).func_74779_i("key"));
            if (aspect != null) {
                add(aspect, list.func_150305_b(i).func_74762_e("amount"));
            }
        }
    }

    @Override
    public String toString() {
        return aspects.toString();
    }
}
