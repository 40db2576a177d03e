/*
 * Defines a single creative-mode tab for the mod, labelled with the mod id. Both its icon item and
 * its icon stack are built from the magic assembler block, and both icon methods exist only on the
 * client.
 */
package su.telmenia.finethaumy.lib;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import su.telmenia.finethaumy.block.ModBlocks;

/**
 * Вкладка мода в креативном режиме. Иконка — магический ассемблер.
 */
public class CreativeTabFineThaumy extends CreativeTabs {

    /**
     * This instance is created when the class loads, and the private constructor keeps it the only
     * one.
     */
    public static final CreativeTabFineThaumy INSTANCE = new CreativeTabFineThaumy();

    private CreativeTabFineThaumy() {
        super(LibMod.MODID);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public Item func_78016_d() {
        return Item.func_150898_a(ModBlocks.magicAssembler);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public ItemStack func_151244_d() {
        return new ItemStack(ModBlocks.magicAssembler);
    }
}
