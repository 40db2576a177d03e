package su.telmenia.finethaumy.block.tile;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.networking.IGrid;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.crafting.ICraftingProviderHelper;
import appeng.api.networking.security.MachineSource;
import appeng.api.networking.storage.IStorageGrid;
import appeng.api.storage.data.IAEItemStack;

import java.util.Map;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

import su.telmenia.finethaumy.item.ItemMagicPattern;
import su.telmenia.finethaumy.lib.LibMod;
import su.telmenia.finethaumy.machine.MagicRecipe;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.IAspectContainer;
import thaumcraft.api.aspects.IEssentiaTransport;

/**
 * Server-side work of the magic assembler: its patterns offered to AE2, jobs taken in, essentia drawn from
 * containers nearby, crafting, and the outputs sent where the job came from.
 */
public final class AssemblerLogic {

    private AssemblerLogic() {
    }

    /** Every pattern in slots 0-8 that reads as a recipe becomes a crafting option of the network. */
    public static void provide(TileMagicAssembler assembler, ICraftingProviderHelper helper) {
        for (int slot = TileMagicAssembler.FIRST_PATTERN; slot < TileMagicAssembler.FIRST_INPUT; slot++) {
            ItemStack stack = assembler.func_70301_a(slot);
            ICraftingPatternDetails details = assembler.isOwnPattern(stack)
                    ? ((ItemMagicPattern) stack.func_77973_b()).getPatternForItem(stack, assembler.field_145850_b) : null;
            if (details != null) {
                helper.addCraftingOption(assembler, details);
            }
        }
    }

    /**
     * Takes a job: the table's stacks go into the input slots and the pattern's recipe becomes the active
     * one. Refused while busy, for a pattern that is not one of this mod's, or when the inputs do not fit.
     */
    public static boolean push(TileMagicAssembler assembler, ICraftingPatternDetails pattern, InventoryCrafting table,
                               ForgeDirection side, boolean toNetwork) {
        MagicRecipe recipe = assembler.isBusy() || pattern == null ? null : ItemMagicPattern.getRecipe(pattern.getPattern());
        if (recipe == null) {
            return false;
        }
        // Every stack needs slots of its own in the worst case, so the job is refused before anything moves.
        int needed = 0;
        int free = 0;
        for (int slot = 0; slot < table.func_70302_i_(); slot++) {
            ItemStack stack = table.func_70301_a(slot);
            if (stack != null) {
                needed += (stack.field_77994_a + stack.func_77976_d() - 1) / stack.func_77976_d();
            }
        }
        for (int slot = TileMagicAssembler.FIRST_INPUT; slot < TileMagicAssembler.FIRST_OUTPUT; slot++) {
            if (assembler.func_70301_a(slot) == null) {
                free++;
            }
        }
        if (needed > free) {
            return false;
        }
        for (int slot = 0; slot < table.func_70302_i_(); slot++) {
            if (table.func_70301_a(slot) != null) {
                insert(assembler, TileMagicAssembler.FIRST_INPUT, TileMagicAssembler.FIRST_OUTPUT,
                        table.func_70301_a(slot).func_77946_l(), -1);
            }
        }
        assembler.activeRecipe = recipe;
        assembler.progress = 0;
        assembler.ejectionSide = side;
        assembler.ejectToNetwork = toNetwork;
        assembler.sync();
        return true;
    }

    public static void update(TileMagicAssembler assembler) {
        if (++assembler.drainCooldown >= TileMagicAssembler.DRAIN_INTERVAL) {
            assembler.drainCooldown = 0;
            drain(assembler);
        }
        MagicRecipe recipe = assembler.activeRecipe;
        if (recipe != null && assembler.firstMissing(recipe, Integer.MAX_VALUE) == null) {
            assembler.progress = Math.min(LibMod.BASE_CRAFT_TICKS, assembler.progress + assembler.getCraftSpeed());
            if (assembler.progress >= LibMod.BASE_CRAFT_TICKS && takeInputs(assembler, recipe)) {
                for (Map.Entry<String, Integer> aspect : recipe.aspects.entrySet()) {
                    assembler.takeFromContainer(Aspect.getAspect(aspect.getKey()), aspect.getValue());
                }
                int slot = TileMagicAssembler.FIRST_OUTPUT;
                for (ItemStack output : recipe.outputs) {
                    if (output != null && slot < TileMagicAssembler.FIRST_UPGRADE) {
                        assembler.func_70299_a(slot++, output.func_77946_l());
                    }
                }
                assembler.activeRecipe = null;
                assembler.progress = 0;
                assembler.sync();
            }
        }
        eject(assembler);
    }

    /**
     * Takes up to DRAIN_BATCH of the missing aspect from a neighbour that gives it, as a tube does, else
     * from the first container in range that holds it.
     */
    private static void drain(TileMagicAssembler assembler) {
        String tag = assembler.getMissingAspectTag();
        Aspect aspect = tag == null ? null : Aspect.getAspect(tag);
        if (aspect == null || pull(assembler, aspect)) {
            return;
        }
        for (TileEntity tile : assembler.field_145850_b.field_147482_g) {
            if (tile instanceof IAspectContainer && !(tile instanceof TileMagicAssembler)
                    && Math.abs(tile.field_145851_c - assembler.field_145851_c) <= TileMagicAssembler.ESSENTIA_RANGE
                    && Math.abs(tile.field_145848_d - assembler.field_145848_d) <= TileMagicAssembler.ESSENTIA_RANGE
                    && Math.abs(tile.field_145849_e - assembler.field_145849_e) <= TileMagicAssembler.ESSENTIA_RANGE) {
                IAspectContainer container = (IAspectContainer) tile;
                int amount = Math.min(TileMagicAssembler.DRAIN_BATCH, container.containerContains(aspect));
                if (amount > 0) {
                    // The buffer takes no more than it has room for, and only that much leaves the container.
                    int stored = assembler.addEssentia(tag, amount);
                    if (stored > 0) {
                        container.takeFromContainer(aspect, stored);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Essentia only moves by being pulled: a neighbour that outputs toward the assembler, with less suction on
     * that face and a minimum suction the assembler's reaches, gives what the buffer has room for.
     */
    private static boolean pull(TileMagicAssembler assembler, Aspect aspect) {
        for (ForgeDirection side : ForgeDirection.VALID_DIRECTIONS) {
            TileEntity tile = neighbour(assembler, side);
            IEssentiaTransport source = tile instanceof IEssentiaTransport ? (IEssentiaTransport) tile : null;
            ForgeDirection face = side.getOpposite();
            int suction = assembler.getSuctionAmount(side);
            if (source != null && source.isConnectable(face) && source.canOutputTo(face)
                    && source.getSuctionAmount(face) < suction && suction >= source.getMinimumSuction()) {
                int room = assembler.capacityFor(aspect.getTag()) - assembler.getEssentia(aspect.getTag());
                int taken = source.takeEssentia(aspect, Math.min(TileMagicAssembler.DRAIN_BATCH, room), face);
                if (taken > 0) {
                    assembler.addEssentia(aspect.getTag(), taken);
                    return true;
                }
            }
        }
        return false;
    }

    private static TileEntity neighbour(TileMagicAssembler assembler, ForgeDirection side) {
        return assembler.field_145850_b.func_147438_o(assembler.field_145851_c + side.offsetX,
                assembler.field_145848_d + side.offsetY, assembler.field_145849_e + side.offsetZ);
    }

    /** Uses up one input slot item for each recipe input, or nothing when one is missing. */
    private static boolean takeInputs(TileMagicAssembler assembler, MagicRecipe recipe) {
        ItemStack[] inputs = new ItemStack[TileMagicAssembler.INPUT_SLOTS];
        for (int i = 0; i < inputs.length; i++) {
            inputs[i] = ItemStack.func_77944_b(assembler.func_70301_a(TileMagicAssembler.FIRST_INPUT + i));
        }
        for (ItemStack wanted : recipe.inputs) {
            int found = -1;
            for (int i = 0; i < inputs.length && found < 0; i++) {
                if (inputs[i] != null && inputs[i].func_77969_a(wanted)) {
                    found = i;
                }
            }
            if (found < 0) {
                return false;
            }
            if (--inputs[found].field_77994_a <= 0) {
                inputs[found] = null;
            }
        }
        for (int i = 0; i < inputs.length; i++) {
            assembler.func_70299_a(TileMagicAssembler.FIRST_INPUT + i, inputs[i]);
        }
        return true;
    }

    /**
     * Outputs leave into the grid's item storage for a job from the network, else into the inventory on
     * the side the job came from; what finds no room stays.
     */
    private static void eject(TileMagicAssembler assembler) {
        if (assembler.isOutputBufferEmpty()) {
            return;
        }
        IGrid grid = assembler.ejectToNetwork ? assembler.getGrid() : null;
        IStorageGrid storage = grid == null ? null : grid.getCache(IStorageGrid.class);
        ForgeDirection side = assembler.ejectionSide;
        TileEntity target = assembler.ejectToNetwork || side == ForgeDirection.UNKNOWN ? null
                : neighbour(assembler, side);
        if (storage == null && !(target instanceof IInventory)) {
            return;
        }
        boolean moved = false;
        for (int slot = TileMagicAssembler.FIRST_OUTPUT; slot < TileMagicAssembler.FIRST_UPGRADE; slot++) {
            ItemStack stack = assembler.func_70301_a(slot);
            if (stack == null) {
                continue;
            }
            ItemStack left;
            if (storage != null) {
                IAEItemStack rest = storage.getItemInventory().injectItems(
                        AEApi.instance().storage().createItemStack(stack), Actionable.MODULATE, new MachineSource(assembler));
                left = rest == null ? null : rest.getItemStack();
            } else {
                IInventory inventory = (IInventory) target;
                left = insert(inventory, 0, inventory.func_70302_i_(), stack.func_77946_l(), side.getOpposite().ordinal());
            }
            if (!ItemStack.func_77989_b(left, stack)) {
                assembler.func_70299_a(slot, left);
                moved = true;
            }
        }
        if (moved) {
            assembler.sync();
        }
    }

    /**
     * Moves as much of the stack as fits into slots first..end-1, onto stacks of the same item or into empty
     * slots; with a side (not -1) only into the slots a sided inventory opens to it. Returns what is left.
     */
    private static ItemStack insert(IInventory inventory, int first, int end, ItemStack stack, int side) {
        ISidedInventory sided = side >= 0 && inventory instanceof ISidedInventory ? (ISidedInventory) inventory : null;
        for (int slot = first; slot < end && stack.field_77994_a > 0; slot++) {
            if (!inventory.func_94041_b(slot, stack) || sided != null && !contains(sided.func_94128_d(side), slot)
                    || sided != null && !sided.func_102007_a(slot, stack, side)) {
                continue;
            }
            ItemStack held = inventory.func_70301_a(slot);
            int limit = Math.min(stack.func_77976_d(), inventory.func_70297_j_());
            if (held == null) {
                inventory.func_70299_a(slot, stack.func_77979_a(Math.min(stack.field_77994_a, limit)));
            } else if (held.func_77969_a(stack) && ItemStack.func_77970_a(held, stack) && held.field_77994_a < limit) {
                int move = Math.min(stack.field_77994_a, limit - held.field_77994_a);
                held.field_77994_a += move;
                stack.field_77994_a -= move;
            }
        }
        inventory.func_70296_d();
        return stack.field_77994_a > 0 ? stack : null;
    }

    private static boolean contains(int[] slots, int slot) {
        for (int open : slots) {
            if (open == slot) {
                return true;
            }
        }
        return false;
    }
}
