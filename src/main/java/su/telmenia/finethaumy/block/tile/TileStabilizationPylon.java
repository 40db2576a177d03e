/*
 * Holds a stabilization-formation pylon's formed flag and acts on it every tick. When the world's
 * field_72995_K flag is false, each tick is handed to the proxy's updatePylon; otherwise a
 * complete formation spawns rising particles every tenth tick. The flag reaches the client through
 * the update packet, which carries only that boolean under TAG_FORMATION, and onDataPacket reads
 * it back with the same key.
 */
package su.telmenia.finethaumy.block.tile;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

import su.telmenia.finethaumy.FineThaumy;
import su.telmenia.finethaumy.lib.ModConfig;

/**
 * Пилон формации.
 */
public class TileStabilizationPylon extends TileEntity
{
    private static final String TAG_FORMATION = "formation";

    /**
     * Particle tick counter. It only advances while the formation is complete and particles are
     * enabled, because the && chain stops before ticks++ otherwise; it then fires at 0, 10, 20 and
     * so on.
     */
    int ticks = 0;

    TileEntity matrix;

    /** Зеркало формации для клиента. */
    boolean formationComplete = false;

    @Override
    public boolean canUpdate()
    {
        return true;
    }

    @Override
    public void func_145845_h()
    {
        // Nothing is done until the tile has a world.
        if (field_145850_b == null)
        {
            return;
        }
        if (!field_145850_b.field_72995_K)
        {
            FineThaumy.proxy.updatePylon(this);
        }
        else if (formationComplete && ModConfig.particles && ticks++ % 10 == 0)
        {
            spawnAmbience();
        }
    }

    private void spawnAmbience()
    {
        // Picks a random point within 0.3 blocks of the block centre horizontally and 0.6 to 1.2
        // above its base, with a small upward speed of 0.02.
        double x = field_145851_c + 0.5 + (field_145850_b.field_73012_v.nextDouble() - 0.5) * 0.6;
        double y = field_145848_d + 0.6 + field_145850_b.field_73012_v.nextDouble() * 0.6;
        double z = field_145849_e + 0.5 + (field_145850_b.field_73012_v.nextDouble() - 0.5) * 0.6;
        field_145850_b.func_72869_a("witchMagic", x, y, z, 0.0, 0.02, 0.0);
    }

    public boolean isFormationComplete()
    {
        return formationComplete;
    }

    @Override
    public Packet func_145844_m()
    {
        NBTTagCompound cmp = new NBTTagCompound();
        cmp.func_74757_a(TAG_FORMATION, formationComplete);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, -999, cmp);
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet)
    {
        formationComplete = packet.func_148857_g().func_74767_n(TAG_FORMATION);
    }
}
