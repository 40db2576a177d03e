// Stand-in for Minecraft's CreativeTabs: a labelled tab with an icon.
package net.minecraft.creativetab;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {

    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    public String func_78013_b() {
        return "itemGroup." + label;
    }

    public abstract Item func_78016_d();

    public ItemStack func_151244_d() {
        return new ItemStack(func_78016_d());
    }
}
