/*
 * Tile entity that turns one input item into aspect essentia and offers the result only as output,
 * through both the aspect-container and essentia-transport interfaces. On the server each tick
 * hands the tile to FineThaumy.proxy.updateSmelter, and the package-private state fields can be
 * used directly by code in the same package. Slot 0 holds the item to melt and slots 1 to 4 hold
 * acceleration cards, whose count raises the configured essentia rate. Essentia leaves only
 * through takeEssentia or takeFromContainer, which both drain buffer, and nothing here adds
 * essentia from outside. buffer, melting and progress are saved next to the slots through the base
 * class's NBT hooks.
 */
package su.telmenia.finethaumy.block.tile;

import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.ForgeDirection;

import su.telmenia.finethaumy.FineThaumy;
import su.telmenia.finethaumy.ae2.AE2Helper;
import su.telmenia.finethaumy.lib.ModConfig;

import thaumcraft.api.ThaumcraftApiHelper;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.aspects.IAspectContainer;
import thaumcraft.api.aspects.IEssentiaTransport;

public class TileInfernalSmelter extends TileInventoryBase implements ISidedInventory, IAspectContainer, IEssentiaTransport {
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_CARD_FIRST = 1;
    public static final int CARD_SLOTS = 4;
    public static final int INVENTORY_SIZE = 5;
    /**
     * Automation sees only the input slot from every side, so hoppers and pipes cannot reach the
     * card slots.
     */
    private static final int[] ACCESSIBLE_SLOTS = new int[]{SLOT_INPUT};
    static final int SYNC_INTERVAL = 10;
    /**
     * Essentia ready to be extracted. setAspects and readCustomNBT replace this object outright,
     * so other code should not hold on to an old reference.
     */
    AspectList buffer = new AspectList();
    AspectList melting = new AspectList();
    float progress;
    int ticks;
    /**
     * Set to true on every change to buffer, but nothing in this class clears it.
     */
    boolean dirty;

    @Override
    public boolean canUpdate() {
        return true;
    }

    @Override
    public void func_145845_h() {
        // Runs only on the server side of a loaded world and never on the client copy.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            FineThaumy.proxy.updateSmelter(this);
        }
    }

    public static AspectList getMeltingResult(ItemStack stack) {
        // Any failure while looking up aspects, not just an empty result, makes the item count as
        // unmeltable. On success it returns a copy, so the caller can change the list without
        // touching the registered aspects.
        try {
            AspectList aspects = ThaumcraftApiHelper.getObjectAspects(stack);
            return (aspects == null || aspects.size() == 0) ? null : aspects.copy();
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Adds up stack sizes rather than counting filled slots, then caps the total at 4. For
     * example, two slots holding 3 cards each give 6, which is capped to 4.
     */
    public int getAccelerationCards() {
        int cards = 0;
        for (int slot = SLOT_CARD_FIRST; slot < INVENTORY_SIZE; slot++) {
            ItemStack stack = func_70301_a(slot);
            if (AE2Helper.isAccelerationCard(stack)) {
                cards += stack.field_77994_a;
            }
        }
        return Math.min(cards, CARD_SLOTS);
    }

    /**
     * Worked example: with a base rate of 2, 3 per card and 4 cards, the result is 2 + 4 * 3 = 14.
     */
    public int getEssentiaPerSecond() {
        return ModConfig.smelterBaseRate + getAccelerationCards() * ModConfig.smelterRatePerCard;
    }

    public AspectList getBuffer() {
        return buffer;
    }

    public AspectList getMelting() {
        return melting;
    }

    @Override
    public int func_70302_i_() {
        return INVENTORY_SIZE;
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        // The tile is marked changed only when something was actually removed.
        ItemStack taken = super.func_70298_a(slot, amount);
        if (taken != null) {
            func_70296_d();
        }
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        ItemStack stack = func_70301_a(slot);
        func_70299_a(slot, null);
        return stack;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        // A stack that is too large is cut down to 64 in place, which changes the caller's own
        // object.
        if (stack != null && stack.field_77994_a > func_70297_j_()) {
            stack.field_77994_a = func_70297_j_();
        }
        super.func_70299_a(slot, stack);
        func_70296_d();
    }

    @Override
    public String func_145825_b() {
        return "tile.finethaumy.infernalSmelter.name";
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        if (stack == null) {
            return false;
        }
        // Slot 0 takes anything that has aspects, and the higher slots take only acceleration
        // cards.
        return slot == SLOT_INPUT
                ? getMeltingResult(stack) != null
                : slot < INVENTORY_SIZE && AE2Helper.isAccelerationCard(stack);
    }

    @Override
    public int[] func_94128_d(int side) {
        return ACCESSIBLE_SLOTS;
    }

    @Override
    public boolean func_102007_a(int slot, ItemStack stack, int side) {
        // Automated insertion goes only into the input slot, from any side, and automated
        // extraction is refused for every slot.
        return slot == SLOT_INPUT && func_94041_b(slot, stack);
    }

    @Override
    public boolean func_102008_b(int slot, ItemStack stack, int side) {
        return false;
    }

    @Override
    public AspectList getAspects() {
        return buffer;
    }

    @Override
    public void setAspects(AspectList aspects) {
        // A null argument becomes an empty list, so buffer is never null.
        buffer = aspects == null ? new AspectList() : aspects;
        dirty = true;
    }

    @Override
    public boolean doesContainerAccept(Aspect tag) {
        return false;
    }

    /**
     * The container accepts nothing, so the whole amount is returned as left over.
     */
    @Override
    public int addToContainer(Aspect tag, int amount) {
        return amount;
    }

    @Override
    public boolean takeFromContainer(Aspect tag, int amount) {
        // Either the full amount is taken or nothing is. An aspect that reaches zero is removed so
        // it no longer shows up in the list.
        if (tag == null || amount <= 0 || buffer.getAmount(tag) < amount) {
            return false;
        }
        buffer.reduce(tag, amount);
        if (buffer.getAmount(tag) <= 0) {
            buffer.remove(tag);
        }
        dirty = true;
        func_70296_d();
        return true;
    }

    @Override
    public boolean takeFromContainer(AspectList list) {
        // The whole list is checked before anything is removed, so a short amount is found before
        // the buffer changes.
        if (list == null || !doesContainerContain(list)) {
            return false;
        }
        for (Aspect aspect : list.getAspects()) {
            if (aspect != null && !takeFromContainer(aspect, list.getAmount(aspect))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean doesContainerContainAmount(Aspect tag, int amount) {
        return tag != null && buffer.getAmount(tag) >= amount;
    }

    @Override
    public boolean doesContainerContain(AspectList list) {
        if (list == null) {
            return false;
        }
        for (Aspect aspect : list.getAspects()) {
            if (aspect != null && buffer.getAmount(aspect) < list.getAmount(aspect)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int containerContains(Aspect tag) {
        return tag == null ? 0 : buffer.getAmount(tag);
    }

    /**
     * The tile connects on every side and outputs on every side, but never accepts input.
     */
    @Override
    public boolean isConnectable(ForgeDirection face) {
        return true;
    }

    @Override
    public boolean canInputFrom(ForgeDirection face) {
        return false;
    }

    @Override
    public boolean canOutputTo(ForgeDirection face) {
        return true;
    }

    @Override
    public void setSuction(Aspect aspect, int amount) {
    }

    /**
     * With no suction type and zero suction, the tile never pulls essentia in from tubes.
     */
    @Override
    public Aspect getSuctionType(ForgeDirection face) {
        return null;
    }

    @Override
    public int getSuctionAmount(ForgeDirection face) {
        return 0;
    }

    @Override
    public int takeEssentia(Aspect aspect, int amount, ForgeDirection face) {
        if (aspect == null || amount <= 0 || !canOutputTo(face)) {
            return 0;
        }
        // The amount is clamped to what is stored. For example, asking for 10 with 4 stored takes
        // and returns 4.
        int taken = Math.min(amount, buffer.getAmount(aspect));
        if (taken <= 0) {
            return 0;
        }
        takeFromContainer(aspect, taken);
        return taken;
    }

    @Override
    public int addEssentia(Aspect aspect, int amount, ForgeDirection face) {
        return 0;
    }

    @Override
    public Aspect getEssentiaType(ForgeDirection face) {
        // An aspect is reported only for ForgeDirection.UNKNOWN. Every real side gets null.
        return face == ForgeDirection.UNKNOWN ? getFirstAspect() : null;
    }

    /**
     * Returns the first aspect with a positive amount, in the buffer's own iteration order, or
     * null when the buffer is empty.
     */
    private Aspect getFirstAspect() {
        for (Aspect aspect : buffer.getAspects()) {
            if (aspect != null && buffer.getAmount(aspect) > 0) {
                return aspect;
            }
        }
        return null;
    }

    @Override
    public int getEssentiaAmount(ForgeDirection face) {
        // Returns the total of all stored aspects, whatever the face and whatever the reported
        // type.
        return buffer.visSize();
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
    public void writeCustomNBT(NBTTagCompound cmp) {
        super.writeCustomNBT(cmp);
        buffer.writeToNBT(cmp, "buffer");
        melting.writeToNBT(cmp, "melting");
        cmp.func_74776_a("progress", progress);
    }

    @Override
    public void readCustomNBT(NBTTagCompound cmp) {
        super.readCustomNBT(cmp);
        // Fresh lists are built so that aspects from the previous state do not survive a load or a
        // client update.
        buffer = new AspectList();
        buffer.readFromNBT(cmp, "buffer");
        melting = new AspectList();
        melting.readFromNBT(cmp, "melting");
        progress = cmp.func_74760_g("progress");
    }
}
