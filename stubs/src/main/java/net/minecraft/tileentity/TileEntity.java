// Stand-in for Minecraft's TileEntity (with Forge's hooks): position, world, NBT with its id, load by id.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.world.World;

import org.apache.logging.log4j.LogManager;

public class TileEntity {

    /** Saved id to class, alternatives included; class to the id new saves use. */
    public static final Map<String, Class<? extends TileEntity>> field_145855_i = new HashMap<>();
    public static final Map<Class<? extends TileEntity>, String> field_145853_j = new HashMap<>();

    public World field_145850_b;
    public int field_145851_c;
    public int field_145848_d;
    public int field_145849_e;
    private boolean invalid;

    public static void func_145826_a(Class<? extends TileEntity> tileClass, String id) {
        if (field_145855_i.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id: " + id);
        }
        field_145855_i.put(id, tileClass);
        field_145853_j.put(tileClass, id);
    }

    /** Builds the tile its saved id names and reads it; null, with a warning, for an unknown id. */
    public static TileEntity func_145827_c(NBTTagCompound cmp) {
        Class<? extends TileEntity> tileClass = field_145855_i.get(cmp.func_74779_i("id"));
        if (tileClass == null) {
            LogManager.getLogger("Minecraft").warn("Skipping BlockEntity with id " + cmp.func_74779_i("id"));
            return null;
        }
        try {
            TileEntity tile = tileClass.newInstance();
            tile.func_145839_a(cmp);
            return tile;
        } catch (ReflectiveOperationException ex) {
            // Minecraft logs a failed construction or read and gives null, while this throws
            // instead.
            throw new IllegalStateException(ex);
        }
    }

    public void func_145839_a(NBTTagCompound cmp) {
        field_145851_c = cmp.func_74762_e("x");
        field_145848_d = cmp.func_74762_e("y");
        field_145849_e = cmp.func_74762_e("z");
    }

    public void func_145841_b(NBTTagCompound cmp) {
        String id = field_145853_j.get(getClass());
        if (id == null) {
            throw new IllegalStateException(getClass() + " is missing a mapping");
        }
        cmp.func_74778_a("id", id);
        cmp.func_74768_a("x", field_145851_c);
        cmp.func_74768_a("y", field_145848_d);
        cmp.func_74768_a("z", field_145849_e);
    }

    public Packet func_145844_m() {
        return null;
    }

    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
    }

    /**
     * Empty here, while Minecraft's version marks the tile's chunk as modified and updates
     * comparators.
     */
    public void func_70296_d() {
    }

    public void func_145845_h() {
    }

    public boolean canUpdate() {
        return true;
    }

    public void func_145843_s() {
        invalid = true;
    }

    public boolean func_145837_r() {
        return invalid;
    }

    public void onChunkUnload() {
    }

    public void func_145834_a(World world) {
        field_145850_b = world;
    }
}
