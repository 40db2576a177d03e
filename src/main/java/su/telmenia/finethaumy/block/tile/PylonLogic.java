package su.telmenia.finethaumy.block.tile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import su.telmenia.finethaumy.lib.ModConfig;

import thaumcraft.common.tiles.TileInfusionMatrix;

/**
 * Server-side work of the stabilization pylons. A pylon belongs to the infusion matrix that stands
 * ModConfig.pylonDistance blocks from it along x or z, ModConfig.pylonYOffset blocks below the pylon's height;
 * the formation is complete when that matrix has a pylon at all four such places.
 */
public final class PylonLogic {

    private PylonLogic() {
    }

    public static void update(TileStabilizationPylon pylon) {
        World world = pylon.field_145850_b;
        TileEntity matrix = findMatrix(world, pylon.field_145851_c, pylon.field_145848_d, pylon.field_145849_e);
        boolean complete = matrix != null && countPylons(world, matrix) == 4;
        pylon.matrix = matrix;
        if (complete != pylon.formationComplete) {
            pylon.formationComplete = complete;
            world.func_147471_g(pylon.field_145851_c, pylon.field_145848_d, pylon.field_145849_e);
        }
        if (complete && ModConfig.forceFullStabilization) {
            ((TileInfusionMatrix) matrix).instability = 0;
        }
    }

    public static boolean stabilises(World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        return tile instanceof TileStabilizationPylon && ((TileStabilizationPylon) tile).formationComplete;
    }

    /**
     * On a pylon or a matrix, tells the player whether the formation is complete or how many of its four
     * pylons stand; any other block is not handled.
     */
    public static boolean loupeUse(EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        TileEntity matrix = tile instanceof TileInfusionMatrix ? tile
                : tile instanceof TileStabilizationPylon ? findMatrix(world, x, y, z) : null;
        if (matrix == null) {
            if (tile instanceof TileStabilizationPylon) {
                player.func_145747_a(new ChatComponentTranslation("finethaumy.loupe.noMatrix"));
            }
            return tile instanceof TileStabilizationPylon;
        }
        int pylons = countPylons(world, matrix);
        player.func_145747_a(pylons == 4 ? new ChatComponentTranslation("finethaumy.loupe.complete")
                : new ChatComponentTranslation("finethaumy.loupe.incomplete", pylons));
        return true;
    }

    /** The infusion matrix a pylon at x, y, z belongs to, or null. */
    private static TileEntity findMatrix(World world, int x, int y, int z) {
        for (ForgeDirection dir : ForgeDirection.VALID_DIRECTIONS) {
            TileEntity tile = dir.offsetY != 0 ? null : world.func_147438_o(x + dir.offsetX * ModConfig.pylonDistance,
                    y - ModConfig.pylonYOffset, z + dir.offsetZ * ModConfig.pylonDistance);
            if (tile instanceof TileInfusionMatrix) {
                return tile;
            }
        }
        return null;
    }

    private static int countPylons(World world, TileEntity matrix) {
        int pylons = 0;
        for (ForgeDirection dir : ForgeDirection.VALID_DIRECTIONS) {
            if (dir.offsetY == 0 && world.func_147438_o(matrix.field_145851_c + dir.offsetX * ModConfig.pylonDistance,
                    matrix.field_145848_d + ModConfig.pylonYOffset,
                    matrix.field_145849_e + dir.offsetZ * ModConfig.pylonDistance) instanceof TileStabilizationPylon) {
                pylons++;
            }
        }
        return pylons;
    }
}
