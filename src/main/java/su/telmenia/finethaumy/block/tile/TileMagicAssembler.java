/*
 * Runs a block that works as an AE2 crafting machine and pattern provider while buffering
 * Thaumcraft essentia for its jobs. One inventory array holds four back-to-back ranges: pattern,
 * input, output and upgrade slots. Slot rules, side access and the busy check all read those
 * ranges. Pattern pushes, pattern publishing and per-tick work go to FineThaumy.proxy with this
 * tile, and the job state sits in package-visible fields. Essentia is kept per aspect tag, capped
 * per tag, and draws suction toward the first aspect a job or stored pattern still lacks. The grid
 * node is built lazily on the server from saved data.
 */
package su.telmenia.finethaumy.block.tile;

import appeng.api.AEApi;
import appeng.api.implementations.tiles.ICraftingMachine;
import appeng.api.networking.GridFlags;
import appeng.api.networking.GridNotification;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridBlock;
import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.crafting.ICraftingProvider;
import appeng.api.networking.crafting.ICraftingProviderHelper;
import appeng.api.networking.events.MENetworkCraftingPatternChange;
import appeng.api.networking.security.IActionHost;
import appeng.api.util.AECableType;
import appeng.api.util.AEColor;
import appeng.api.util.DimensionalCoord;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.util.ForgeDirection;

import su.telmenia.finethaumy.FineThaumy;
import su.telmenia.finethaumy.ae2.AE2Helper;
import su.telmenia.finethaumy.block.ModBlocks;
import su.telmenia.finethaumy.item.ItemMagicPattern;
import su.telmenia.finethaumy.lib.LibMod;
import su.telmenia.finethaumy.machine.MagicRecipe;
import su.telmenia.finethaumy.machine.RecipeStacks;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.aspects.IAspectContainer;
import thaumcraft.api.aspects.IEssentiaTransport;

public class TileMagicAssembler extends TileInventoryBase implements ISidedInventory, ICraftingMachine, ICraftingProvider,
        IActionHost, IAspectContainer, IEssentiaTransport {

    public static final int PATTERN_SLOTS = 9;
    public static final int INPUT_SLOTS = 18;
    public static final int OUTPUT_SLOTS = 18;
    public static final int UPGRADE_SLOTS = 5;

    /**
     * Ranges run patterns 0 to 8, inputs 9 to 26, outputs 27 to 44 and upgrades 45 to 49, so SIZE
     * is 50; changing one count shifts every later range.
     */
    public static final int FIRST_PATTERN = 0;
    public static final int FIRST_INPUT = FIRST_PATTERN + PATTERN_SLOTS;
    public static final int FIRST_OUTPUT = FIRST_INPUT + INPUT_SLOTS;
    public static final int FIRST_UPGRADE = FIRST_OUTPUT + OUTPUT_SLOTS;
    public static final int SIZE = FIRST_UPGRADE + UPGRADE_SLOTS;

    /** Suction reported while some essentia type is missing. */
    private static final int SUCTION = 128;

    static final int ESSENTIA_RANGE = 16;
    static final int DRAIN_INTERVAL = 2;
    static final int DRAIN_BATCH = 4;

    private static final String NODE_KEY = "magicAssemblerNode";
    private static final String TAG_NODE = "node";
    private static final String TAG_PROGRESS = "progress";
    private static final String TAG_RECIPE = "activeRecipe";
    private static final String TAG_EJECT_SIDE = "ejectSide";
    private static final String TAG_EJECT_NETWORK = "ejectNetwork";
    private static final String TAG_ESSENTIA = "essentia";
    private static final String TAG_ESSENTIA_NAME = "aspect";
    private static final String TAG_ESSENTIA_AMOUNT = "amount";

    /** The job being processed; {@code null} when idle. */
    MagicRecipe activeRecipe;
    /**
     * Written and read with the tile's custom NBT along with the ejection settings and the active
     * job.
     */
    int progress;
    int drainCooldown;
    /**
     * UNKNOWN means no side chosen; it is stored as the enum ordinal and restored with
     * ForgeDirection.getOrientation.
     */
    ForgeDirection ejectionSide = ForgeDirection.UNKNOWN;
    boolean ejectToNetwork;

    /** Internal essentia buffer (tag -> amount). */
    final Map<String, Integer> essentia = new LinkedHashMap<>();

    private IGridNode node;
    /**
     * Holds the node's saved state: it is read when getGridNode first builds the node and
     * refreshed from the live node on each save.
     */
    private NBTTagCompound nodeData = new NBTTagCompound();
    private final IGridBlock gridBlock = new AssemblerGridBlock();

    /**
     * Counts acceleration cards across the five upgrade slots, giving 0 to 5, and lets
     * LibMod.progressPerTick turn that count into a rate; a slot failing
     * AE2Helper.isAccelerationCard adds nothing.
     */
    public int getCraftSpeed() {
        int cards = 0;
        for (int i = FIRST_UPGRADE; i < SIZE; i++) {
            if (AE2Helper.isAccelerationCard(func_70301_a(i))) {
                cards++;
            }
        }
        return LibMod.progressPerTick(cards);
    }

    public int getProgress() {
        return progress;
    }

    public MagicRecipe getActiveRecipe() {
        return activeRecipe;
    }

    /**
     * Absent tags read as 0, so callers never handle null; takeEssentia keeps zero entries out of
     * the map.
     */
    int getEssentia(String tag) {
        Integer amount = essentia.get(tag);
        return amount == null ? 0 : amount;
    }

    /**
     * Returns how much was actually stored, clipped to the room left under capacityFor: with room
     * 5 and an offer of 8, 5 is stored and 5 returned. sync runs only when something was added; a
     * null tag or non-positive amount stores nothing.
     */
    int addEssentia(String tag, int amount) {
        if (tag == null || amount <= 0) {
            return 0;
        }
        int current = getEssentia(tag);
        int added = Math.min(amount, capacityFor(tag) - current);
        if (added > 0) {
            essentia.put(tag, current + added);
            sync();
        }
        return added;
    }

    /**
     * All or nothing: fails without touching the buffer when less than amount is held, otherwise
     * subtracts it and removes the entry once it reaches 0.
     */
    private boolean takeEssentia(String tag, int amount) {
        if (tag == null || getEssentia(tag) < amount) {
            return false;
        }
        int left = getEssentia(tag) - amount;
        if (left > 0) {
            essentia.put(tag, left);
        } else {
            essentia.remove(tag);
        }
        sync();
        return true;
    }

    /** First essentia type still missing for the active recipe or a stored pattern, or {@code null}. */
    String getMissingAspectTag() {
        // The active job is checked against its full need, since capacityFor raises the cap to
        // cover it. Stored patterns follow in slot order and are checked only up to the per-aspect
        // cap, the most the buffer takes for a tag the active job does not need.
        if (activeRecipe != null) {
            String missing = firstMissing(activeRecipe, Integer.MAX_VALUE);
            if (missing != null) {
                return missing;
            }
        }
        for (int i = FIRST_PATTERN; i < FIRST_PATTERN + PATTERN_SLOTS; i++) {
            MagicRecipe recipe = patternRecipe(i);
            if (recipe != null) {
                String missing = firstMissing(recipe, LibMod.MAX_ESSENTIA_PER_ASPECT);
                if (missing != null) {
                    return missing;
                }
            }
        }
        return null;
    }

    /**
     * Walks recipe.aspects in its own iteration order and returns the first tag held below
     * min(need, limit); with need 20, limit 10 and 12 stored, that tag counts as satisfied.
     */
    String firstMissing(MagicRecipe recipe, int limit) {
        for (Map.Entry<String, Integer> entry : recipe.aspects.entrySet()) {
            if (getEssentia(entry.getKey()) < Math.min(entry.getValue(), limit)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The cap is LibMod.MAX_ESSENTIA_PER_ASPECT, raised to the active recipe's need for that tag
     * when the need is larger, so a job needing more than the cap can still be filled.
     */
    int capacityFor(String tag) {
        Integer need = activeRecipe == null ? null : activeRecipe.aspects.get(tag);
        return need == null ? LibMod.MAX_ESSENTIA_PER_ASPECT : Math.max(need, LibMod.MAX_ESSENTIA_PER_ASPECT);
    }

    private final ItemStack[] parsedPatterns = new ItemStack[PATTERN_SLOTS];
    private final MagicRecipe[] parsedRecipes = new MagicRecipe[PATTERN_SLOTS];

    /** Recipe of the pattern in {@code slot}, re-read only when the slot's pattern changes. */
    private MagicRecipe patternRecipe(int slot) {
        // Compares stack references, so only a different stack object in the slot makes
        // ItemMagicPattern.getRecipe run again; an empty slot caches null the same way.
        ItemStack stack = func_70301_a(slot);
        if (stack != parsedPatterns[slot]) {
            parsedPatterns[slot] = stack;
            parsedRecipes[slot] = ItemMagicPattern.getRecipe(stack);
        }
        return parsedRecipes[slot];
    }

    /**
     * Hands out the live map; changes made through it bypass capacityFor and sync.
     */
    public Map<String, Integer> getEssentiaBuffer() {
        return essentia;
    }

    /**
     * Looks only at output slots 27 to 44; any non-null stack there counts as occupied.
     */
    boolean isOutputBufferEmpty() {
        for (int i = FIRST_OUTPUT; i < FIRST_UPGRADE; i++) {
            if (func_70301_a(i) != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public IGridNode getGridNode(ForgeDirection dir) {
        // No node exists without a world or where field_72995_K is set, so those callers get null;
        // the direction is ignored and one node serves every side.
        if (field_145850_b == null || field_145850_b.field_72995_K) {
            return null;
        }
        // Built once and kept until destroyNode clears it; it loads nodeData under NODE_KEY before
        // updateState.
        if (node == null) {
            node = AEApi.instance().createGridNode(gridBlock);
            if (node != null) {
                node.loadFromNBT(NODE_KEY, nodeData);
                node.updateState();
            }
        }
        return node;
    }

    @Override
    public IGridNode getActionableNode() {
        return getGridNode(ForgeDirection.UNKNOWN);
    }

    @Override
    public AECableType getCableConnectionType(ForgeDirection dir) {
        return AECableType.SMART;
    }

    @Override
    public void securityBreak() {
        field_145850_b.func_147480_a(field_145851_c, field_145848_d, field_145849_e, true);
    }

    /**
     * Null whenever getGridNode yields no node.
     */
    IGrid getGrid() {
        IGridNode gridNode = getGridNode(ForgeDirection.UNKNOWN);
        return gridNode == null ? null : gridNode.getGrid();
    }

    /**
     * Repeat calls do nothing; after clearing, the next getGridNode builds a fresh node from
     * nodeData.
     */
    private void destroyNode() {
        if (node != null) {
            node.destroy();
            node = null;
        }
    }

    @Override
    public void func_145843_s() {
        // Drops the grid node after the superclass handling, as onChunkUnload does.
        super.func_145843_s();
        destroyNode();
    }

    @Override
    public void onChunkUnload() {
        super.onChunkUnload();
        destroyNode();
    }

    /** Called when the pattern inventory changes so the network republishes crafting patterns. */
    public void onPatternsChanged() {
        // The event needs both a grid and the node; without them the change is only synced.
        IGrid grid = getGrid();
        if (grid != null && node != null) {
            grid.postEvent(new MENetworkCraftingPatternChange(this, node));
        }
        sync();
    }

    @Override
    public boolean isBusy() {
        // Busy while a job runs or any output slot still holds items, so results must leave before
        // acceptsPlans lets AE2 push another job.
        return activeRecipe != null || !isOutputBufferEmpty();
    }

    @Override
    public boolean pushPattern(ICraftingPatternDetails details, InventoryCrafting table) {
        // Both overloads reach the same proxy call: this one passes ForgeDirection.UNKNOWN and
        // true, the directional one the given side and false.
        return FineThaumy.proxy.assemblerPush(this, details, table, ForgeDirection.UNKNOWN, true);
    }

    @Override
    public boolean acceptsPlans() {
        return !isBusy();
    }

    @Override
    public boolean pushPattern(ICraftingPatternDetails details, InventoryCrafting table,
                               ForgeDirection ejectionDirection) {
        return FineThaumy.proxy.assemblerPush(this, details, table, ejectionDirection, false);
    }

    @Override
    public void provideCrafting(ICraftingProviderHelper helper) {
        FineThaumy.proxy.assemblerProvide(this, helper);
    }

    @Override
    public void func_145845_h() {
        // Skips everything without a world or where field_72995_K is set; otherwise makes sure the
        // grid node exists before FineThaumy.proxy.updateAssembler runs.
        if (field_145850_b == null || field_145850_b.field_72995_K) {
            return;
        }
        getGridNode(ForgeDirection.UNKNOWN);
        FineThaumy.proxy.updateAssembler(this);
    }

    @Override
    public AspectList getAspects() {
        return RecipeStacks.toAspectList(essentia);
    }

    @Override
    public void setAspects(AspectList aspects) {
        // Replaces the whole buffer from the given list, with no capacityFor check and no sync.
        essentia.clear();
        essentia.putAll(RecipeStacks.toMap(aspects));
    }

    @Override
    public boolean doesContainerAccept(Aspect tag) {
        // Accepts a tag only while it is held below its current cap.
        return tag != null && getEssentia(tag.getTag()) < capacityFor(tag.getTag());
    }

    @Override
    public int addToContainer(Aspect tag, int amount) {
        // Returns the part that did not fit: offering 8 with room for 5 returns 3. A null tag or
        // non-positive amount comes back whole.
        return tag == null || amount <= 0 ? amount : amount - addEssentia(tag.getTag(), amount);
    }

    @Override
    public boolean takeFromContainer(Aspect tag, int amount) {
        return tag != null && takeEssentia(tag.getTag(), amount);
    }

    @Deprecated
    @Override
    public boolean takeFromContainer(AspectList aspects) {
        return false;
    }

    @Override
    public boolean doesContainerContainAmount(Aspect tag, int amount) {
        return tag != null && getEssentia(tag.getTag()) >= amount;
    }

    @Deprecated
    @Override
    public boolean doesContainerContain(AspectList aspects) {
        // Each listed aspect must be held in at least its listed amount; a null list fails, an
        // empty list passes, null aspects are skipped.
        if (aspects == null) {
            return false;
        }
        for (Aspect aspect : aspects.getAspects()) {
            if (aspect != null && getEssentia(aspect.getTag()) < aspects.getAmount(aspect)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int containerContains(Aspect tag) {
        return tag == null ? 0 : getEssentia(tag.getTag());
    }

    @Override
    public boolean isConnectable(ForgeDirection face) {
        // Connects and takes essentia on every face but never gives any out.
        return true;
    }

    @Override
    public boolean canInputFrom(ForgeDirection face) {
        return true;
    }

    @Override
    public boolean canOutputTo(ForgeDirection face) {
        return false;
    }

    /**
     * Suction is derived from the buffer on each query, so a value set here is not kept.
     */
    @Override
    public void setSuction(Aspect aspect, int amount) {
    }

    @Override
    public Aspect getSuctionType(ForgeDirection face) {
        // Names the first missing aspect from getMissingAspectTag, or none when nothing is
        // missing; Aspect.getAspect turns the tag back into an Aspect.
        String missing = getMissingAspectTag();
        return missing == null ? null : Aspect.getAspect(missing);
    }

    @Override
    public int getSuctionAmount(ForgeDirection face) {
        // A fixed SUCTION of 128 while anything is missing, else 0; it does not scale with the
        // shortfall.
        return getMissingAspectTag() == null ? 0 : SUCTION;
    }

    @Override
    public int takeEssentia(Aspect aspect, int amount, ForgeDirection face) {
        // Gives nothing out, matching canOutputTo.
        return 0;
    }

    @Override
    public int addEssentia(Aspect aspect, int amount, ForgeDirection face) {
        // Returns the amount accepted, the opposite of addToContainer, which returns the leftover.
        return aspect == null ? 0 : addEssentia(aspect.getTag(), amount);
    }

    @Override
    public Aspect getEssentiaType(ForgeDirection face) {
        // Reports the missing aspect as this face's type, so getEssentiaAmount gives how much of
        // that aspect is already held.
        return getSuctionType(face);
    }

    @Override
    public int getEssentiaAmount(ForgeDirection face) {
        Aspect type = getEssentiaType(face);
        return type == null ? 0 : getEssentia(type.getTag());
    }

    @Override
    public int getMinimumSuction() {
        return 0;
    }

    @Override
    public boolean renderExtendedTube() {
        return false;
    }

    @Override
    public int func_70302_i_() {
        return SIZE;
    }

    @Override
    public String func_145825_b() {
        return "container.finethaumy.magicAssembler";
    }

    /** Whether a pattern item is one of our machine patterns. */
    public boolean isOwnPattern(ItemStack stack) {
        return stack != null && stack.func_77973_b() instanceof ItemMagicPattern;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Pattern slots take only ItemMagicPattern items of any machine, upgrade slots only
        // acceleration cards, inputs anything and outputs nothing.
        if (slot < FIRST_INPUT) {
            return isOwnPattern(stack);
        }
        if (slot >= FIRST_UPGRADE) {
            return AE2Helper.isAccelerationCard(stack);
        }
        return slot < FIRST_OUTPUT;
    }

    @Override
    public int[] func_94128_d(int side) {
        // Every side sees only the 18 output slots, 27 to 44, as a new array on each call.
        int[] slots = new int[OUTPUT_SLOTS];
        for (int i = 0; i < OUTPUT_SLOTS; i++) {
            slots[i] = FIRST_OUTPUT + i;
        }
        return slots;
    }

    @Override
    public boolean func_102007_a(int slot, ItemStack stack, int side) {
        return false;
    }

    @Override
    public boolean func_102008_b(int slot, ItemStack stack, int side) {
        // Passes only the output range, matching the slots listed by func_94128_d, while
        // func_102007_a refuses every slot.
        return slot >= FIRST_OUTPUT && slot < FIRST_UPGRADE;
    }

    // The grid node's state is saved with the tile.

    @Override
    public void func_145841_b(NBTTagCompound cmp) {
        // Refreshes nodeData from the live node when there is one; otherwise the data loaded
        // earlier is written back, so node state survives a save made before the node was built.
        super.func_145841_b(cmp);
        if (node != null) {
            node.saveToNBT(NODE_KEY, nodeData);
        }
        cmp.func_74782_a(TAG_NODE, nodeData);
    }

    @Override
    public void func_145839_a(NBTTagCompound cmp) {
        super.func_145839_a(cmp);
        // Only keeps the node data; getGridNode applies it when it first builds the node.
        nodeData = cmp.func_74775_l(TAG_NODE);
    }

    @Override
    public void writeCustomNBT(NBTTagCompound cmp) {
        super.writeCustomNBT(cmp);
        cmp.func_74768_a(TAG_PROGRESS, progress);
        // The job is written only when active, so readCustomNBT turns a missing tag into null.
        cmp.func_74768_a(TAG_EJECT_SIDE, ejectionSide.ordinal());
        cmp.func_74757_a(TAG_EJECT_NETWORK, ejectToNetwork);
        if (activeRecipe != null) {
            NBTTagCompound recipeCmp = new NBTTagCompound();
            activeRecipe.writeToNBT(recipeCmp);
            cmp.func_74782_a(TAG_RECIPE, recipeCmp);
        }
        // Each buffer entry becomes a compound of tag name and amount, in the map's insertion
        // order.
        NBTTagList essentiaList = new NBTTagList();
        for (Map.Entry<String, Integer> entry : essentia.entrySet()) {
            NBTTagCompound entryCmp = new NBTTagCompound();
            entryCmp.func_74778_a(TAG_ESSENTIA_NAME, entry.getKey());
            entryCmp.func_74768_a(TAG_ESSENTIA_AMOUNT, entry.getValue());
            essentiaList.func_74742_a(entryCmp);
        }
        cmp.func_74782_a(TAG_ESSENTIA, essentiaList);
    }

    @Override
    public void readCustomNBT(NBTTagCompound cmp) {
        super.readCustomNBT(cmp);
        progress = cmp.func_74762_e(TAG_PROGRESS);
        ejectionSide = ForgeDirection.getOrientation(cmp.func_74762_e(TAG_EJECT_SIDE));
        ejectToNetwork = cmp.func_74767_n(TAG_EJECT_NETWORK);
        activeRecipe = cmp.func_74764_b(TAG_RECIPE)
                ? MagicRecipe.readFromNBT(cmp.func_74775_l(TAG_RECIPE)) : null;
        // Clearing first stops tags absent from the save from lingering; type 10 selects compound
        // entries.
        essentia.clear();
        NBTTagList essentiaList = cmp.func_150295_c(TAG_ESSENTIA, 10);
        for (int i = 0; i < essentiaList.func_74745_c(); i++) {
            NBTTagCompound entryCmp = essentiaList.func_150305_b(i);
            essentia.put(entryCmp.func_74779_i(TAG_ESSENTIA_NAME), entryCmp.func_74762_e(TAG_ESSENTIA_AMOUNT));
        }
    }

    /**
     * Grid block for the node: it needs a channel, draws 1.0 idle power, connects on all six sides
     * with a transparent colour, and ignores notifications, status and grid changes.
     */
    private class AssemblerGridBlock implements IGridBlock {

        @Override
        public double getIdlePowerUsage() {
            return 1.0D;
        }

        @Override
        public EnumSet<GridFlags> getFlags() {
            return EnumSet.of(GridFlags.REQUIRE_CHANNEL);
        }

        @Override
        public boolean isWorldAccessible() {
            return true;
        }

        @Override
        public DimensionalCoord getLocation() {
            return new DimensionalCoord(TileMagicAssembler.this);
        }

        @Override
        public AEColor getGridColor() {
            return AEColor.Transparent;
        }

        @Override
        public void onGridNotification(GridNotification notification) {
        }

        @Override
        public void setNetworkStatus(IGrid grid, int channelsInUse) {
        }

        @Override
        public EnumSet<ForgeDirection> getConnectableSides() {
            return EnumSet.of(ForgeDirection.DOWN, ForgeDirection.UP, ForgeDirection.NORTH,
                    ForgeDirection.SOUTH, ForgeDirection.WEST, ForgeDirection.EAST);
        }

        @Override
        public IGridHost getMachine() {
            return TileMagicAssembler.this;
        }

        @Override
        public void gridChanged() {
        }

        @Override
        public ItemStack getMachineRepresentation() {
            return new ItemStack(ModBlocks.magicAssembler);
        }
    }
}
