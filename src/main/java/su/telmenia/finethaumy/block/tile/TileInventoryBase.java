/*
 * Base tile entity that stores items in a fixed array and serializes them to NBT as a tag list
 * named "Items", one compound per filled slot with a "Slot" byte. The same writeCustomNBT and
 * readCustomNBT pair serves saving, loading and the client description packet, so a subclass
 * extends both hooks (calling super) to add its own data. sync marks the tile changed and, on the
 * server only, notifies the world about this block position.
 */
package su.telmenia.finethaumy.block.tile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public abstract class TileInventoryBase extends TileEntity implements IInventory {
    /**
     * The array is sized by a virtual call made during base construction, before subclass fields
     * are set. An override must therefore return a value that does not depend on instance fields.
     */
    private ItemStack[] slots = new ItemStack[func_70302_i_()];

    public void writeCustomNBT(NBTTagCompound cmp) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                NBTTagCompound slotCmp = new NBTTagCompound();
                slotCmp.func_74774_a("Slot", (byte) i);
                slots[i].func_77955_b(slotCmp);
                list.func_74742_a(slotCmp);
            }
        }
        cmp.func_74782_a("Items", list);
    }

    public void readCustomNBT(NBTTagCompound cmp) {
        // The array is rebuilt at the current size. Entries whose slot index falls outside it are
        // dropped.
        slots = new ItemStack[func_70302_i_()];
        // Type 10 selects compound tags, so entries of any other type are skipped.
        NBTTagList list = cmp.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound slotCmp = list.func_150305_b(i);
            int slot = slotCmp.func_74771_c("Slot");
            if (slot >= 0 && slot < slots.length) {
                slots[slot] = ItemStack.func_77949_a(slotCmp);
            }
        }
    }

    protected void sync() {
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
        }
    }

    @Override
    public void func_145841_b(NBTTagCompound cmp) {
        super.func_145841_b(cmp);
        writeCustomNBT(cmp);
    }

    @Override
    public void func_145839_a(NBTTagCompound cmp) {
        super.func_145839_a(cmp);
        readCustomNBT(cmp);
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound cmp = new NBTTagCompound();
        writeCustomNBT(cmp);
        // The packet carries the same data as a world save, so clients receive the items and any
        // subclass data.
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, -999, cmp);
    }

    @Override
    public void onDataPacket(NetworkManager netManager, S35PacketUpdateTileEntity packet) {
        super.onDataPacket(netManager, packet);
        // The client replaces all of its custom state with the packet's contents.
        readCustomNBT(packet.func_148857_g());
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : null;
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        if (slots[slot] == null) {
            return null;
        }
        // When count is at least the stack size, the whole stack object is handed over. Otherwise
        // count items are split off, so taking 3 from 10 returns 3 and leaves 7.
        if (slots[slot].field_77994_a <= count) {
            ItemStack taken = slots[slot];
            slots[slot] = null;
            return taken;
        }
        ItemStack taken = slots[slot].func_77979_a(count);
        if (slots[slot].field_77994_a == 0) {
            slots[slot] = null;
        }
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        // Returns the stack without clearing the slot. Subclasses override this to empty it.
        return func_70301_a(slot);
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        if (slot >= 0 && slot < slots.length) {
            slots[slot] = stack;
        }
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // Access needs the world to still hold this exact tile at its position, and the player's
        // distance value to the block centre to be at most 64.
        return field_145850_b.func_147438_o(field_145851_c, field_145848_d, field_145849_e) == this
                && player.func_70092_e(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5) <= 64;
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }
}
