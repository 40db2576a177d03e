// Stand-in for Thaumcraft 4's stone device block; metadata 2 is the infusion (runic) matrix.
package thaumcraft.common.blocks;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import thaumcraft.common.tiles.TileInfusionMatrix;

public class BlockStoneDevice extends BlockContainer {

    public BlockStoneDevice() {
        super(Material.field_151576_e);
        func_149663_c("blockStoneDevice");
    }

    @Override
    public boolean hasTileEntity(int meta) {
        // Only metadata 2 has a tile here; Thaumcraft's block has several.
        return meta == 2;
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return meta == 2 ? new TileInfusionMatrix() : null;
    }
}
