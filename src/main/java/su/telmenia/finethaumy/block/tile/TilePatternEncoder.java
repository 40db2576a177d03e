/*
 * Keeps the state of a pattern encoder that turns ghost inputs and a selected machine into an
 * ItemMagicPattern. Eighteen single-count ghost stacks live outside the two real slots. setGhost
 * and cycleMachine reset the recipe index, while cycleRecipe advances it. The server resolves
 * recipes through FineThaumy.proxy.findRecipes and ships them in the update packet, where the
 * client reads them back. Putting an encoded pattern into the input slot rebuilds the ghosts and
 * machine from its recipe.
 */
package su.telmenia.finethaumy.block.tile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;

import su.telmenia.finethaumy.FineThaumy;
import su.telmenia.finethaumy.ae2.AE2Helper;
import su.telmenia.finethaumy.item.ItemMagicPattern;
import su.telmenia.finethaumy.machine.MagicMachine;
import su.telmenia.finethaumy.machine.MagicRecipe;
import su.telmenia.finethaumy.machine.RecipeStacks;

/**
 * Pattern encoder.
 * <ul>
 *   <li>Slot 0 (input): an AE2 blank pattern <em>or</em> an already-encoded pattern
 *       of the selected machine — either is consumed.</li>
 *   <li>Slot 1 (output): the encoded pattern.</li>
 * </ul>
 * Encoding burns one input and emits one pattern; patterns can be encoded repeatedly.
 */
public class TilePatternEncoder extends TileInventoryBase {

    public static final int GHOST_SLOTS = 18;
    public static final int SLOT_BLANK = 0;
    public static final int SLOT_RESULT = 1;
    public static final int SIZE = 2;

    private static final String TAG_GHOSTS = "ghosts";
    private static final String TAG_GHOST_SLOT = "slot";
    private static final String TAG_MACHINE = "machine";
    private static final String TAG_RECIPE_INDEX = "recipeIndex";
    private static final String TAG_RECIPES = "recipes";

    /** Ghost inputs the recipes are resolved from. */
    private final ItemStack[] ghosts = new ItemStack[GHOST_SLOTS];

    private MagicMachine machine;
    private int recipeIndex;
    /** Recipes the server resolved for this block, synced so every client shows the
     * identical set (and therefore the identical index). */
    private List<MagicRecipe> syncedRecipes = Collections.emptyList();

    /**
     * Falls back lazily to MagicMachine.getDefault, so callers never see null.
     */
    public MagicMachine getMachine() {
        if (machine == null) {
            machine = MagicMachine.getDefault();
        }
        return machine;
    }

    /**
     * Starts the new machine at recipe 0 so the index does not carry over to a different list.
     */
    public void cycleMachine(boolean backwards) {
        machine = getMachine().next(backwards);
        recipeIndex = 0;
        sync();
    }

    public ItemStack getGhost(int index) {
        return index < 0 || index >= GHOST_SLOTS ? null : ghosts[index];
    }

    public void setGhost(int index, ItemStack stack) {
        if (index < 0 || index >= GHOST_SLOTS) {
            return;
        }
        if (stack == null) {
            ghosts[index] = null;
        } else {
            // The stored copy is detached from the caller's stack and forced to count 1.
            ItemStack copy = stack.func_77946_l();
            copy.field_77994_a = 1; // phantom: one unit per slot
            ghosts[index] = copy;
        }
        // Ghost edits reset the index; clearGhosts below does not.
        recipeIndex = 0;
        sync();
    }

    public void clearGhosts() {
        for (int i = 0; i < GHOST_SLOTS; i++) {
            ghosts[i] = null;
        }
        sync();
    }

    /**
     * Skips empty slots, so gaps close up and order follows slot order.
     */
    public List<ItemStack> getGhostList() {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack ghost : ghosts) {
            if (ghost != null) {
                list.add(ghost);
            }
        }
        return list;
    }

    /**
     * All recipes of the selected machine constructible from the ghost inputs.
     *
     * <p>This must return the <em>same</em> list on client and server, because both
     * index into it with the synced {@link #recipeIndex}. So the server resolves and
     * {@link #func_145844_m()} ships the results, and the client uses those exact
     * recipes instead of re-resolving them.</p>
     */
    public List<MagicRecipe> resolveRecipes() {
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            return syncedRecipes;
        }
        return FineThaumy.proxy.findRecipes(getMachine(), getGhostList());
    }

    @Override
    public Packet func_145844_m() {
        // The payload is the normal saved state plus TAG_RECIPES, the list resolved on this side;
        // readCustomNBT spots the packet by that extra tag.
        NBTTagCompound cmp = new NBTTagCompound();
        writeCustomNBT(cmp);
        NBTTagList recipes = new NBTTagList();
        for (MagicRecipe recipe : resolveRecipes()) {
            NBTTagCompound recipeCmp = new NBTTagCompound();
            recipe.writeToNBT(recipeCmp);
            recipes.func_74742_a(recipeCmp);
        }
        cmp.func_74782_a(TAG_RECIPES, recipes);
        return new S35PacketUpdateTileEntity(
                field_145851_c, field_145848_d, field_145849_e, -999, cmp);
    }

    /** Selected recipe, or {@code null} when no recipe is constructible. */
    public MagicRecipe resolveRecipe() {
        List<MagicRecipe> all = resolveRecipes();
        // An empty list gives null; otherwise the stored index is wrapped to the list size.
        return all.isEmpty() ? null : all.get(getRecipeIndex(all.size()));
    }

    public int getRecipeIndex(int total) {
        // The double modulo keeps the result in 0 to total-1 even for a negative index: -1 with
        // total 3 gives ((-1 % 3) + 3) % 3 = 2, and 7 with total 3 gives 1.
        return total <= 0 ? 0 : ((recipeIndex % total) + total) % total;
    }

    public void cycleRecipe() {
        // Grows without bound; getRecipeIndex wraps it, even after int overflow turns it negative.
        recipeIndex++;
        sync();
    }

    public boolean hasBlankPattern() {
        ItemStack stack = func_70301_a(SLOT_BLANK);
        // Same test as the slot-0 rule in func_94041_b.
        return AE2Helper.isBlankPattern(stack) || isOwnPattern(stack);
    }

    public boolean isResultSlotFree() {
        return func_70301_a(SLOT_RESULT) == null;
    }

    /** Encodes one pattern for the resolved recipe, burning the blank/pattern once. */
    public boolean encode() {
        ItemStack input = func_70301_a(SLOT_BLANK);
        // Fails when slot 0 holds neither a blank nor a pattern of the current machine, or slot 1
        // is taken; nothing is consumed on any failure.
        if (!hasBlankPattern() || func_70301_a(SLOT_RESULT) != null) {
            return false;
        }
        MagicRecipe recipe = resolveRecipe();
        if (recipe == null) {
            return false;
        }
        ItemStack pattern = ItemMagicPattern.createPattern(recipe);
        if (pattern == null) {
            return false;
        }
        // The input shrinks only after the pattern exists, and in place; clearing it with null
        // skips the ghost rebuild in func_70299_a, as does writing slot 1.
        if (--input.field_77994_a <= 0) {
            func_70299_a(SLOT_BLANK, null);
        }
        func_70299_a(SLOT_RESULT, pattern);
        sync();
        return true;
    }

    /** Inserting a machine pattern (encoded here or picked up elsewhere) repopulates the grid. */
    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        // Only a non-null stack in slot 0 that ItemMagicPattern.getRecipe reads as a recipe
        // switches the machine and replaces every ghost with one unit of each input, cut off after
        // 18; the recipe index is kept.
        super.func_70299_a(slot, stack);
        if (slot != SLOT_BLANK || stack == null) {
            return;
        }
        MagicRecipe recipe = ItemMagicPattern.getRecipe(stack);
        if (recipe == null) {
            return;
        }
        machine = recipe.machine;
        for (int i = 0; i < GHOST_SLOTS; i++) {
            ghosts[i] = null;
        }
        int index = 0;
        for (ItemStack input : recipe.inputs) {
            if (index >= GHOST_SLOTS) {
                break;
            }
            ghosts[index++] = RecipeStacks.single(input);
        }
        sync();
    }

    @Override
    public boolean canUpdate() {
        // Forge does not tick this tile; all work happens through method calls.
        return false;
    }

    @Override
    public int func_70302_i_() {
        return SIZE;
    }

    @Override
    public String func_145825_b() {
        return "container.finethaumy.patternEncoder";
    }

    public boolean isOwnPattern(ItemStack stack) {
        // Unlike the assembler's check, the pattern must belong to the currently selected machine.
        return stack != null && stack.func_77973_b() instanceof ItemMagicPattern
                && ((ItemMagicPattern) stack.func_77973_b()).machine == getMachine();
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Slot 1 accepts nothing here; encode writes it directly.
        if (slot != SLOT_BLANK) {
            return false;
        }
        return AE2Helper.isBlankPattern(stack) || isOwnPattern(stack);
    }

    @Override
    public void writeCustomNBT(NBTTagCompound cmp) {
        super.writeCustomNBT(cmp);
        // The machine is saved by key; ghosts are saved sparsely with a byte slot index covering 0
        // to 17.
        cmp.func_74778_a(TAG_MACHINE, getMachine().key);
        cmp.func_74768_a(TAG_RECIPE_INDEX, recipeIndex);
        NBTTagList ghostList = new NBTTagList();
        for (int i = 0; i < GHOST_SLOTS; i++) {
            if (ghosts[i] != null) {
                NBTTagCompound ghostCmp = new NBTTagCompound();
                ghostCmp.func_74774_a(TAG_GHOST_SLOT, (byte) i);
                ghosts[i].func_77955_b(ghostCmp);
                ghostList.func_74742_a(ghostCmp);
            }
        }
        cmp.func_74782_a(TAG_GHOSTS, ghostList);
    }

    @Override
    public void readCustomNBT(NBTTagCompound cmp) {
        // Only update packets carry TAG_RECIPES, so a plain load keeps the previous synced list;
        // unreadable recipes are dropped.
        if (cmp.func_74764_b(TAG_RECIPES)) {
            List<MagicRecipe> recipes = new ArrayList<>();
            NBTTagList list = cmp.func_150295_c(TAG_RECIPES, 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                MagicRecipe recipe = MagicRecipe.readFromNBT(list.func_150305_b(i));
                if (recipe != null) {
                    recipes.add(recipe);
                }
            }
            syncedRecipes = recipes;
        }
        super.readCustomNBT(cmp);
        MagicMachine read = MagicMachine.byKey(cmp.func_74779_i(TAG_MACHINE));
        // Unknown or missing machine keys fall back to the default machine.
        machine = read == null ? MagicMachine.getDefault() : read;
        recipeIndex = cmp.func_74762_e(TAG_RECIPE_INDEX);
        for (int i = 0; i < GHOST_SLOTS; i++) {
            ghosts[i] = null;
        }
        NBTTagList ghostList = cmp.func_150295_c(TAG_GHOSTS, 10);
        for (int i = 0; i < ghostList.func_74745_c(); i++) {
            NBTTagCompound ghostCmp = ghostList.func_150305_b(i);
            int slot = ghostCmp.func_74771_c(TAG_GHOST_SLOT);
            // Ghosts were cleared first, and entries whose slot lies outside 0 to 17 are ignored.
            if (slot >= 0 && slot < GHOST_SLOTS) {
                ghosts[slot] = ItemStack.func_77949_a(ghostCmp);
            }
        }
    }
}
