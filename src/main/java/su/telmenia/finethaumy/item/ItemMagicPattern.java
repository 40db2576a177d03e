/*
 * Defines one pattern item per magic machine, which stores a recipe in its NBT and, when Applied
 * Energistics 2 is loaded, exposes it as a crafting pattern. createPattern writes a recipe under a
 * single tag key, and getRecipe reads it back. getRecipe returns null for a recipe that is
 * missing, unreadable or written for a different machine. The pattern details, display name and
 * tooltip are all built from getRecipe, so an invalid pattern shows the plain name and a red
 * warning. FML strips the interface and its method when that mod is absent.
 */
package su.telmenia.finethaumy.item;

import appeng.api.implementations.ICraftingPatternItem;
import appeng.api.networking.crafting.ICraftingPatternDetails;

import cpw.mods.fml.common.Optional;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import su.telmenia.finethaumy.ae2.MagicPatternDetails;
import su.telmenia.finethaumy.lib.CreativeTabFineThaumy;
import su.telmenia.finethaumy.lib.LibMod;
import su.telmenia.finethaumy.machine.MagicMachine;
import su.telmenia.finethaumy.machine.MagicRecipe;

@Optional.Interface(
    modid = LibMod.MODID_AE2,
    iface = "appeng.api.implementations.ICraftingPatternItem",
    striprefs = true
)
public class ItemMagicPattern extends Item implements ICraftingPatternItem
{
    /**
     * Key of the compound that holds the recipe inside the stack's tag.
     */
    private static final String TAG_RECIPE = "magicRecipe";

    public final MagicMachine machine;

    /**
     * Each construction registers the item under the machine's pattern name, and ModItems.init
     * does this once per machine.
     */
    public ItemMagicPattern(MagicMachine machine)
    {
        this.machine = machine;
        this.func_77625_d(1);
        this.func_77637_a(CreativeTabFineThaumy.INSTANCE);
        this.func_77655_b("finethaumy." + machine.getPatternName());
        this.func_111206_d(LibMod.RESOURCE_PREFIX + machine.getPatternName());
        GameRegistry.registerItem(this, machine.getPatternName());
    }

    /**
     * Returns null when no pattern item exists for the recipe's machine, such as before
     * ModItems.init has run. The stack gets a fresh root tag holding only the recipe compound.
     */
    public static ItemStack createPattern(MagicRecipe recipe)
    {
        ItemMagicPattern patternItem = ModItems.getPattern(recipe.machine);
        if (patternItem == null) return null;

        ItemStack stack = new ItemStack(patternItem);
        NBTTagCompound cmp = new NBTTagCompound();
        NBTTagCompound recipeCmp = new NBTTagCompound();

        recipe.writeToNBT(recipeCmp);

        cmp.func_74782_a(TAG_RECIPE, recipeCmp);
        stack.func_77982_d(cmp);

        return stack;
    }

    public static MagicRecipe getRecipe(ItemStack stack)
    {
        if (stack == null || !(stack.func_77973_b() instanceof ItemMagicPattern)) return null;
        // A blank pattern, such as one from ModItems.getPatternStack, has no tag and yields null
        // here.
        if (!stack.func_77942_o() || !stack.func_77978_p().func_74764_b(TAG_RECIPE)) return null;

        MagicRecipe recipe = MagicRecipe.readFromNBT(stack.func_77978_p().func_74775_l(TAG_RECIPE));

        // A recipe written for one machine but found on another machine's pattern item is
        // rejected.
        if(recipe == null || recipe.machine != ((ItemMagicPattern) stack.func_77973_b()).machine)
            return null;

        return recipe;
    }

    @Optional.Method(modid = LibMod.MODID_AE2)
    @Override
    public ICraftingPatternDetails getPatternForItem(ItemStack stack, World world)
    {
        MagicRecipe recipe = getRecipe(stack);
        // Invalid patterns give null instead of details.
        return recipe == null ? null : new MagicPatternDetails(stack, recipe);
    }

    @Override
    public String func_77653_i(ItemStack stack)
    {
        String baseName = super.func_77653_i(stack);

        MagicRecipe recipe = getRecipe(stack);
        ItemStack output = recipe == null ? null : recipe.getPrimaryOutput();

        if (output == null) return baseName;
        // For a recipe whose primary output is named Iron Ingot, the result is the base name
        // followed by " (Iron Ingot)".
        return baseName + " (" + output.func_82833_r() + ")";
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced)
    {
        // The machine's name is shown even when the recipe is invalid.
        tooltip.add(EnumChatFormatting.AQUA + StatCollector.func_74838_a(machine.getUnlocalizedName()));

        MagicRecipe recipe = getRecipe(stack);

        if (recipe == null)
        {
            tooltip.add(EnumChatFormatting.RED + StatCollector.func_74838_a("finethaumy.misc.patternInvalid"));
            return;
        }

        for (ItemStack output : recipe.outputs)
        {
            if (output == null) continue;
            // Outputs are listed as count and name, such as " 2x Iron Ingot". Null entries in both
            // the output and input arrays are skipped.
            tooltip.add(EnumChatFormatting.GRAY + " " + output.field_77994_a + "x " + output.func_82833_r());
        }

        for (ItemStack input : recipe.inputs)
        {
            if (input == null) continue;
            // Inputs get a " - " prefix that sets them apart from outputs.
            tooltip.add(EnumChatFormatting.DARK_GRAY + " - " + input.field_77994_a + "x " + input.func_82833_r());
        }

        for (Map.Entry<String, Integer> aspect : recipe.aspects.entrySet())
        {
            // Aspects show their key and amount as stored, such as " key x5", without
            // localisation.
            tooltip.add(EnumChatFormatting.LIGHT_PURPLE + " " + aspect.getKey() + " x" + aspect.getValue());
        }
    }
}
