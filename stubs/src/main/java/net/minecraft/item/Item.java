// Stand-in for Minecraft's Item (with Forge's additions): names, icons, stack size and the hooks the mod overrides.
package net.minecraft.item;

import cpw.mods.fml.common.registry.GameData;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class Item {

    private int maxStackSize = 64;
    private int maxDamage;
    private String unlocalizedName;
    private String iconString;
    private CreativeTabs tab;
    protected IIcon field_77791_bV;

    /**
     * Minecraft's gives 0 for a null item; here null reaches the registry.
     */
    public static int func_150891_b(Item item) {
        return GameData.getItemRegistry().func_148757_b(item);
    }

    public static Item func_150899_d(int id) {
        return GameData.getItemRegistry().func_148754_a(id);
    }

    public static Item func_150898_a(Block block) {
        return GameData.getItemRegistry().func_82594_a(GameData.getBlockRegistry().func_148750_c(block));
    }

    public Item func_77625_d(int size) {
        maxStackSize = size;
        return this;
    }

    public int func_77639_j() {
        return maxStackSize;
    }

    public Item func_77656_e(int damage) {
        maxDamage = damage;
        return this;
    }

    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    public Item func_111206_d(String name) {
        iconString = name;
        return this;
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    public CreativeTabs func_77640_w() {
        return tab;
    }

    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    public String func_77653_i(ItemStack stack) {
        return StatCollector.func_74838_a(func_77667_c(stack) + ".name").trim();
    }

    /** Items without a texture name register no icon. */
    public void func_94581_a(IIconRegister register) {
        // Minecraft's registers a generated placeholder name when none is set.
        if (iconString != null) {
            field_77791_bV = register.func_94245_a(iconString);
        }
    }

    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side,
                                float subX, float subY, float subZ) {
        return false;
    }

    public boolean hasEffect(ItemStack stack, int pass) {
        // Forge's is true for an enchanted stack; this stub is always false.
        return false;
    }

    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {
    }
}
