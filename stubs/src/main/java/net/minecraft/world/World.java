// Stand-in for Minecraft's World: blocks with metadata, tile entities, entities and particles in memory.
// A server world handed a client world (mirror) copies every block change to it and sends it each tile's
// update packet, as the game does between a server and its client.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public class World {

    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    public final List<Entity> field_72996_f = new ArrayList<>();
    /** Names of the particles spawned, in order. */
    public final List<String> particles = new ArrayList<>();
    /** The client world that mirrors this server world, if any. */
    public World mirror;

    private final Map<Long, Block> blocks = new HashMap<>();
    private final Map<Long, Integer> metas = new HashMap<>();
    private final Map<Long, TileEntity> tiles = new HashMap<>();

    public World(boolean remote) {
        this.field_72995_K = remote;
    }

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) y & 0xFFF) << 26 | (z & 0x3FFFFFF);
    }

    public Block func_147439_a(int x, int y, int z) {
        Block block = blocks.get(key(x, y, z));
        return block == null ? Blocks.field_150350_a : block;
    }

    public int func_72805_g(int x, int y, int z) {
        Integer meta = metas.get(key(x, y, z));
        return meta == null ? 0 : meta;
    }

    public boolean func_147449_b(int x, int y, int z, Block block) {
        return func_147465_d(x, y, z, block, 0, 3);
    }

    public boolean func_147468_f(int x, int y, int z) {
        return func_147449_b(x, y, z, Blocks.field_150350_a);
    }

    /** Replaces the block: the old one's breakBlock runs first, then the new one's tile is made. */
    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        long key = key(x, y, z);
        Block old = func_147439_a(x, y, z);
        int oldMeta = func_72805_g(x, y, z);
        if (old != Blocks.field_150350_a) {
            old.func_149749_a(this, x, y, z, old, oldMeta);
        }
        if (block == Blocks.field_150350_a) {
            blocks.remove(key);
            metas.remove(key);
        } else {
            blocks.put(key, block);
            metas.put(key, meta);
        }
        if (block.hasTileEntity(meta)) {
            TileEntity tile = block.createTileEntity(this, meta);
            if (tile != null) {
                func_147455_a(x, y, z, tile);
            }
        }
        if (mirror != null) {
            mirror.func_147465_d(x, y, z, block, meta, flags);
            func_147471_g(x, y, z);
        }
        return true;
    }

    public TileEntity func_147438_o(int x, int y, int z) {
        return tiles.get(key(x, y, z));
    }

    public void func_147455_a(int x, int y, int z, TileEntity tile) {
        func_147475_p(x, y, z);
        tile.func_145834_a(this);
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        tiles.put(key(x, y, z), tile);
        field_147482_g.add(tile);
    }

    public void func_147475_p(int x, int y, int z) {
        TileEntity tile = tiles.remove(key(x, y, z));
        if (tile != null) {
            tile.func_145843_s();
            field_147482_g.remove(tile);
        }
    }

    /** Sends the tile's update packet to the mirror's tile at the same place. */
    public void func_147471_g(int x, int y, int z) {
        TileEntity tile = func_147438_o(x, y, z);
        TileEntity remote = mirror == null ? null : mirror.func_147438_o(x, y, z);
        if (tile != null && remote != null) {
            Packet packet = tile.func_145844_m();
            if (packet instanceof S35PacketUpdateTileEntity) {
                remote.onDataPacket(null, (S35PacketUpdateTileEntity) packet);
            }
        }
    }

    /** Removes the block; with drop, its item falls where it stood. */
    public boolean func_147480_a(int x, int y, int z, boolean drop) {
        Block block = func_147439_a(x, y, z);
        if (block == Blocks.field_150350_a) {
            return false;
        }
        int meta = func_72805_g(x, y, z);
        func_147468_f(x, y, z);
        if (drop && Item.func_150898_a(block) != null) {
            func_72838_d(new EntityItem(this, x + 0.5, y + 0.5, z + 0.5, new ItemStack(block, 1, meta)));
        }
        return true;
    }

    public boolean func_72838_d(Entity entity) {
        return field_72996_f.add(entity);
    }

    public void func_72869_a(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {
        particles.add(name);
    }

    /** One game tick: every tile that updates runs its update. */
    public void tick() {
        for (TileEntity tile : new ArrayList<>(field_147482_g)) {
            if (!tile.func_145837_r() && tile.canUpdate()) {
                tile.func_145845_h();
            }
        }
    }
}
