/*
 * Registers the mod's shaped crafting recipes at startup, using ingredients from Applied
 * Energistics, Thaumcraft and the OreDictionary. The ingredient lookups return null rather than
 * throw when something is absent. Most recipes go through add, which checks the result and every
 * ingredient before it hands the grid to ShapedOreRecipe. The pylon, loupe and smelter recipes
 * first resolve eight Thaumcraft parts, and a single missing part replaces all three with vanilla
 * recipes registered directly, without add's checks.
 */
package su.telmenia.finethaumy.recipe;

import appeng.api.AEApi;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

import su.telmenia.finethaumy.FineThaumy;
import su.telmenia.finethaumy.block.ModBlocks;
import su.telmenia.finethaumy.item.ModItems;
import su.telmenia.finethaumy.lib.LibMod;
import su.telmenia.finethaumy.machine.MagicMachine;

import thaumcraft.api.ItemApi;

/**
 * All crafting recipes of the mod. Recipes go through {@link #add} so a missing result,
 * a missing ingredient or an empty OreDictionary name skips that one recipe with a warning
 * instead of crashing at startup.
 */
public final class ModRecipes {

    private ModRecipes() {
    }

    public static void init() {
        // These AE2 lookups may yield null, and add then skips only the recipes that use them.
        ItemStack pattern = blankPattern();
        ItemStack iface = meInterface();
        ItemStack assembler = molecularAssembler();
        // Meta 2 and 16 of the same Thaumcraft item feed the crucible and infusion pattern
        // recipes, and stack returns null if the item is not registered.
        ItemStack tcResource2 = stack(LibMod.MODID_THAUMCRAFT, "ItemResource", 2);
        ItemStack tcResource16 = stack(LibMod.MODID_THAUMCRAFT, "ItemResource", 16);
        ItemStack primalCharm = ItemApi.getItem("itemResource", 15);

        add(ModItems.getPatternStack(MagicMachine.INFUSION),
                new String[]{"XBX"}, 'X', tcResource16, 'B', pattern);
        add(ModItems.getPatternStack(MagicMachine.CRUCIBLE),
                new String[]{"XBX"}, 'X', tcResource2, 'B', pattern);

        // String keys are OreDictionary names, and add requires at least one registered entry for
        // each.
        add(new ItemStack(ModBlocks.magicAssembler),
                new String[]{"TPT", "VAV", "TPT"},
                'T', "ingotThaumium", 'V', "ingotVoid", 'A', assembler, 'P', copy(primalCharm));
        add(new ItemStack(ModBlocks.patternEncoder),
                new String[]{"TPT", "VIV", "TPT"},
                'T', "ingotThaumium", 'V', "ingotVoid", 'I', iface, 'P', copy(primalCharm));

        // Runs last and does its own resolution, so a failure there leaves the four recipes above
        // already registered.
        registerStabilizationRecipes();
    }

    /**
     * Registers the pylon, loupe and smelter recipes from Thaumcraft parts; if any of those
     * parts cannot be resolved, vanilla fallback recipes are registered instead.
     */
    private static void registerStabilizationRecipes() {
        ItemStack primalCharm = ItemApi.getItem("itemResource", 15);
        ItemStack voidIngot = ItemApi.getItem("itemResource", 16);
        ItemStack mirroredGlass = ItemApi.getItem("itemResource", 10);
        ItemStack wandRod = ItemApi.getItem("itemWandRod", 0);
        ItemStack arcaneBrick = ItemApi.getBlock("blockCosmeticSolid", 7);
        ItemStack alchemyFurnace = ItemApi.getBlock("blockStoneDevice", 0);
        ItemStack runicMatrix = ItemApi.getBlock("blockStoneDevice", 2);
        ItemStack alchemyConstruct = ItemApi.getBlock("blockMetalDevice", 9);

        // One null among the eight is enough: all three recipes then use the fallback, even those
        // that do not need the missing part.
        if (primalCharm == null || voidIngot == null || mirroredGlass == null
            || wandRod == null || arcaneBrick == null
            || alchemyFurnace == null || runicMatrix == null || alchemyConstruct == null) {
            FineThaumy.LOG.warn("Some Thaumcraft ingredients could not be resolved, "
                + "falling back to vanilla recipes for the pylons, the loupe and the smelter");
            registerFallbackRecipes();
            return;
        }

        // Even on this path, add still skips the pylon if nothing is registered as ingotVoid.
        add(new ItemStack(ModBlocks.stabilizationPylon, 2),
                new String[]{"V V", "VPV", "V V"},
                'V', "ingotVoid", 'P', copy(primalCharm));
        add(new ItemStack(ModItems.arcaneLoupe),
                new String[]{" V ", "VGV", " VR"},
                'V', copy(voidIngot), 'G', copy(mirroredGlass), 'R', copy(wandRod));
        add(new ItemStack(ModBlocks.infernalSmelter),
                new String[]{"AFA", "CMC", "AFA"},
                'A', copy(arcaneBrick), 'F', copy(alchemyFurnace),
                'C', copy(alchemyConstruct), 'M', copy(runicMatrix));
    }

    private static void registerFallbackRecipes() {
        // These calls bypass add, so no null or OreDictionary check applies to the fallback
        // ingredients.
        GameRegistry.addRecipe(new ItemStack(ModItems.arcaneLoupe), " G ", "GLG", " T ",
                'G', Items.field_151043_k, 'L', Blocks.field_150410_aZ, 'T', Items.field_151055_y);
        GameRegistry.addRecipe(new ItemStack(ModBlocks.stabilizationPylon, 2), "SOS", "SQS", "SOS",
                'S', Blocks.field_150417_aV, 'O', Items.field_151079_bi, 'Q', Items.field_151137_ax);
        GameRegistry.addRecipe(new ItemStack(ModBlocks.infernalSmelter), "BBB", "BFB", "BBB",
                'B', Blocks.field_150385_bj, 'F', Blocks.field_150460_al);
    }

    private static void add(ItemStack result, String[] pattern, Object... keyed) {
        if (result == null) {
            FMLLog.warning("[ThaumcraftRaiAdditions] Skipping a recipe whose result item does not exist");
            return;
        }
        // keyed alternates key character and ingredient, so only odd indices are checked: for
        // {'X', tcResource16, 'B', pattern} that is indices 1 and 3. The first null or
        // unregistered ore name returns before anything is registered.
        for (int i = 1; i < keyed.length; i += 2) {
            Object ingredient = keyed[i];
            if (ingredient == null) {
                FMLLog.warning("[ThaumcraftRaiAdditions] Skipping recipe for %s: a component mod is not installed",
                    result.func_77977_a());
                return;
            }
            if (ingredient instanceof String && OreDictionary.getOres((String) ingredient).isEmpty()) {
                FMLLog.warning("[ThaumcraftRaiAdditions] Skipping recipe for %s: nothing is registered as '%s'",
                    result.func_77977_a(), ingredient);
                return;
            }
        }
        // ShapedOreRecipe takes the row strings followed by the key pairs in one array, so one row
        // plus four keyed entries gives five arguments.
        Object[] args = new Object[pattern.length + keyed.length];
        System.arraycopy(pattern, 0, args, 0, pattern.length);
        System.arraycopy(keyed, 0, args, pattern.length, keyed.length);
        GameRegistry.addRecipe(new ShapedOreRecipe(result, args));
    }

    private static ItemStack copy(ItemStack stack) {
        // Null passes through unchanged so add still sees the missing ingredient.
        return stack == null ? null : stack.func_77946_l();
    }

    private static ItemStack blankPattern() {
        // orNull turns an absent AE2 definition into null instead of throwing.
        return AEApi.instance().definitions().materials().blankPattern().maybeStack(1).orNull();
    }

    private static ItemStack meInterface() {
        return AEApi.instance().definitions().blocks().iface().maybeStack(1).orNull();
    }

    private static ItemStack molecularAssembler() {
        return AEApi.instance().definitions().blocks().molecularAssembler().maybeStack(1).orNull();
    }

    private static ItemStack stack(String modId, String name, int meta) {
        // Looks the item up by mod id and registry name; a missing mod or name gives null, which
        // add turns into a skipped recipe.
        ItemStack found = GameRegistry.findItemStack(modId, name, 1);
        if (found == null) {
            return null;
        }
        // The meta argument is passed to func_77964_b on the found stack before it is returned.
        found.func_77964_b(meta);
        return found;
    }
}
