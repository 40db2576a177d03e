/*
 * Supplies baseline hooks for GUI creation, machine updates, AE crafting pushes and provision,
 * recipe lookup, pylon checks and loupe use. Each one is a no-op or a negative answer: null for a
 * GUI, false for every boolean, and an empty list for recipes. With these bodies, no GUI opens, no
 * pattern is pushed and no position is stabilised.
 */
package su.telmenia.finethaumy.proxy;

import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.crafting.ICraftingProviderHelper;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import su.telmenia.finethaumy.block.tile.TileInfernalSmelter;
import su.telmenia.finethaumy.block.tile.TileMagicAssembler;
import su.telmenia.finethaumy.block.tile.TileStabilizationPylon;
import su.telmenia.finethaumy.machine.MagicMachine;
import su.telmenia.finethaumy.machine.MagicRecipe;

/**
 * Default implementations that do nothing and return empty or negative results.
 */
public class CommonProxy {

    public void init() {
    }

    public void postInit() {
    }

    /**
     * Returning null means no GUI object is produced for any id, player or tile.
     */
    public Object createGui(int guiId, EntityPlayer player, TileEntity tile) {
        return null;
    }

    public void updateAssembler(TileMagicAssembler assembler) {
    }

    public boolean assemblerPush(TileMagicAssembler assembler, ICraftingPatternDetails pattern, InventoryCrafting table,
                                 ForgeDirection side, boolean toNetwork) {
        // False reports that the pattern was not accepted, whatever the side or the toNetwork
        // flag.
        return false;
    }

    public void assemblerProvide(TileMagicAssembler assembler, ICraftingProviderHelper helper) {
    }

    public List<MagicRecipe> findRecipes(MagicMachine machine, List<ItemStack> inputs) {
        // This is the shared immutable empty list, so callers must not add to the result.
        return Collections.emptyList();
    }

    public void updateSmelter(TileInfernalSmelter smelter) {
    }

    public void updatePylon(TileStabilizationPylon pylon) {
    }

    public boolean pylonStabilises(World world, int x, int y, int z) {
        // No position counts as stabilised here.
        return false;
    }

    public boolean loupeUse(EntityPlayer player, World world, int x, int y, int z) {
        return false;
    }
}
