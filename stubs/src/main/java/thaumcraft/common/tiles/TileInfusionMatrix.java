// Stand-in for Thaumcraft 4's infusion matrix tile: only its instability is kept.
package thaumcraft.common.tiles;

import net.minecraft.tileentity.TileEntity;

public class TileInfusionMatrix extends TileEntity {

    public int instability;

    @Override
    public boolean canUpdate() {
        return false;
    }
}
