/*
 * Each machine hook hands its work to the static logic classes, which read and change the tile
 * passed in, so this class keeps no state of its own. findRecipes scans Thaumcraft's recipe list,
 * reduces each infusion or crucible recipe to a list of wanted inputs, and matches the ghost items
 * to them by backtracking through assign and fits. Every match becomes a MagicRecipe built from
 * the matched ghosts, the recipe's output and its aspects.
 */
package su.telmenia.finethaumy.server;

import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.crafting.ICraftingProviderHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.oredict.OreDictionary;

import su.telmenia.finethaumy.block.tile.AssemblerLogic;
import su.telmenia.finethaumy.block.tile.PylonLogic;
import su.telmenia.finethaumy.block.tile.SmelterLogic;
import su.telmenia.finethaumy.block.tile.TileInfernalSmelter;
import su.telmenia.finethaumy.block.tile.TileMagicAssembler;
import su.telmenia.finethaumy.block.tile.TileStabilizationPylon;
import su.telmenia.finethaumy.machine.MagicMachine;
import su.telmenia.finethaumy.machine.MagicRecipe;
import su.telmenia.finethaumy.machine.RecipeStacks;
import su.telmenia.finethaumy.proxy.CommonProxy;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.crafting.CrucibleRecipe;
import thaumcraft.api.crafting.InfusionRecipe;

/**
 * The machines' server-side work. ClientProxy extends this class, so the integrated server of a
 * single-player game does the same work.
 */
public class ServerProxy extends CommonProxy {

    @Override
    public void updateAssembler(TileMagicAssembler assembler) {
        // Assembler ticks, jobs and pattern offers all work on the assembler's own fields, such as
        // activeRecipe and progress.
        AssemblerLogic.update(assembler);
    }

    @Override
    public boolean assemblerPush(TileMagicAssembler assembler, ICraftingPatternDetails pattern, InventoryCrafting table,
                                 ForgeDirection side, boolean toNetwork) {
        return AssemblerLogic.push(assembler, pattern, table, side, toNetwork);
    }

    @Override
    public void assemblerProvide(TileMagicAssembler assembler, ICraftingProviderHelper helper) {
        AssemblerLogic.provide(assembler, helper);
    }

    /**
     * Thaumcraft's recipes of the machine whose inputs are exactly the ghost items, in any order, in the
     * order of Thaumcraft's recipe list. Infusion inputs are the centre item and then the components;
     * a crucible recipe's one input is its catalyst.
     */
    @Override
    public List<MagicRecipe> findRecipes(MagicMachine machine, List<ItemStack> inputs) {
        List<MagicRecipe> found = new ArrayList<>();
        // With no ghosts, or more than the machine takes, no recipe can match, so the scan is
        // skipped.
        if (inputs.isEmpty() || inputs.size() > machine.maxInputs) {
            return found;
        }
        for (Object entry : ThaumcraftApi.getCraftingRecipes()) {
            List<Object> wanted = new ArrayList<>();
            Object output;
            AspectList aspects;
            // Entries of other recipe kinds, or of the other machine, reach the continue below, so
            // output and aspects are only read from these two kinds.
            if (machine == MagicMachine.INFUSION && entry instanceof InfusionRecipe) {
                InfusionRecipe infusion = (InfusionRecipe) entry;
                wanted.add(infusion.getRecipeInput());
                wanted.addAll(Arrays.asList(infusion.getComponents()));
                output = infusion.getRecipeOutput();
                aspects = infusion.getAspects();
            } else if (machine == MagicMachine.CRUCIBLE && entry instanceof CrucibleRecipe) {
                CrucibleRecipe crucible = (CrucibleRecipe) entry;
                wanted.add(crucible.catalyst);
                output = crucible.getRecipeOutput();
                aspects = crucible.aspects;
            } else {
                continue;
            }
            ItemStack[] matched = new ItemStack[wanted.size()];
            // Equal counts mean every ghost is used exactly once: an infusion with one centre item
            // and four components needs exactly five ghosts. Recipes whose output is not an
            // ItemStack are skipped.
            if (output instanceof ItemStack && wanted.size() == inputs.size()
                    && assign(wanted, inputs, matched, 0, new boolean[inputs.size()])) {
                // The inputs come from the matched ghosts in recipe order, so an ore-name or
                // wildcard input becomes the item the player placed.
                List<ItemStack> recipeInputs = new ArrayList<>();
                for (ItemStack input : matched) {
                    recipeInputs.add(RecipeStacks.single(input));
                }
                found.add(new MagicRecipe(machine, recipeInputs,
                        Collections.singletonList(((ItemStack) output).func_77946_l()), RecipeStacks.toMap(aspects)));
            }
        }
        return found;
    }

    /** Gives each recipe input from index on, in order, a ghost of its own that fits it. */
    private static boolean assign(List<Object> wanted, List<ItemStack> ghosts, ItemStack[] matched, int index,
                                  boolean[] used) {
        // Every recipe input from 0 to index-1 already holds a ghost of its own, so reaching the
        // end is a full match.
        if (index == wanted.size()) {
            return true;
        }
        for (int i = 0; i < ghosts.size(); i++) {
            // Trying each free ghost is needed for overlapping inputs. With wanted [an ore name
            // that matches X and Y, stack X] and ghosts [X, Y], index 0 first takes X, index 1
            // then finds no free X, so X is released, index 0 takes Y and index 1 takes X.
            if (!used[i] && fits(wanted.get(index), ghosts.get(i))) {
                used[i] = true;
                matched[index] = ghosts.get(i);
                if (assign(wanted, ghosts, matched, index + 1, used)) {
                    return true;
                }
                // The ghost is freed again so the remaining choices for this index, and the other
                // branches, can still use it.
                used[i] = false;
            }
        }
        return false;
    }

    /** A recipe input is a stack (wildcard damage matching any), an ore name or a list of stacks. */
    private static boolean fits(Object wanted, ItemStack ghost) {
        if (wanted instanceof String) {
            wanted = OreDictionary.getOres((String) wanted);
        }
        if (wanted instanceof List) {
            for (Object option : (List<?>) wanted) {
                if (fits(option, ghost)) {
                    return true;
                }
            }
        }
        // Matching with strict set to false lets a wanted stack with wildcard damage match a ghost
        // of any damage. A list with no fitting option also ends here and gives false, as it is
        // not an ItemStack.
        return wanted instanceof ItemStack && OreDictionary.itemMatches((ItemStack) wanted, ghost, false);
    }

    @Override
    public void updateSmelter(TileInfernalSmelter smelter) {
        SmelterLogic.update(smelter);
    }

    @Override
    public void updatePylon(TileStabilizationPylon pylon) {
        PylonLogic.update(pylon);
    }

    @Override
    public boolean pylonStabilises(World world, int x, int y, int z) {
        return PylonLogic.stabilises(world, x, y, z);
    }

    @Override
    public boolean loupeUse(EntityPlayer player, World world, int x, int y, int z) {
        return PylonLogic.loupeUse(player, world, x, y, z);
    }
}
