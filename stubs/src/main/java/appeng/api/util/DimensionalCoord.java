// Stand-in for AE2's DimensionalCoord: where a tile stands.
package appeng.api.util;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Unlike AE2's DimensionalCoord, this stub records no dimension id.
 */
public class DimensionalCoord {

    public final World world;
    public final int x;
    public final int y;
    public final int z;

    public DimensionalCoord(TileEntity tile) {
        this.world = tile.field_145850_b;
        this.x = tile.field_145851_c;
        this.y = tile.field_145848_d;
        this.z = tile.field_145849_e;
    }
}
