/*
 * Block for the infernal smelter, backed by a TileInfernalSmelter that both createNewTileEntity
 * and func_149915_a produce. func_149727_a opens the INFERNAL_SMELTER GUI through the mod
 * instance, but first it refuses when func_70093_af is true or when the tile at the position is
 * not a smelter. func_149749_a drops the stored inventory by coordinates before the superclass
 * handling runs. Sides 0 and 1 draw the top icon and every other side draws the side icon.
 */
package su.telmenia.finethaumy.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import su.telmenia.finethaumy.FineThaumy;
import su.telmenia.finethaumy.block.tile.TileInfernalSmelter;
import su.telmenia.finethaumy.lib.CreativeTabFineThaumy;
import su.telmenia.finethaumy.lib.LibGuiIds;
import su.telmenia.finethaumy.util.InventoryDropHelper;

public class BlockInfernalSmelter extends BlockContainer {

    public static final String NAME = "infernalSmelter";

    @SideOnly(Side.CLIENT)
    private IIcon iconTop;

    @SideOnly(Side.CLIENT)
    private IIcon iconSide;

    public BlockInfernalSmelter() {
        super(Material.field_151576_e);
        this.func_149711_c(5f);
        this.func_149752_b(25f);
        this.func_149672_a(Block.field_149769_e);
        // Forge harvest rule: the block needs a pickaxe of harvest level 2 or higher.
        this.setHarvestLevel("pickaxe", 2);
        this.func_149663_c("finethaumy." + NAME);
        this.func_149647_a(CreativeTabFineThaumy.INSTANCE);
        this.func_149715_a(0.6f);
    }

    public String getName() {
        return NAME;
    }

    public TileInfernalSmelter createNewTileEntity(World world, int meta) {
        return new TileInfernalSmelter();
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float subX, float subY, float subZ) {
        // Returning false while func_70093_af is true means no GUI opens and the interaction is
        // not consumed.
        if (player.func_70093_af()) {
            return false;
        }

        TileEntity tile = world.func_147438_o(x, y, z);
        // Guards against a missing or different tile at this position, so openGui never runs for a
        // position without a smelter.
        if (!(tile instanceof TileInfernalSmelter)) {
            return false;
        }

        // openGui runs only when field_72995_K is false, yet true is returned in both cases.
        if (!world.field_72995_K) {
            player.openGui(FineThaumy.instance, LibGuiIds.INFERNAL_SMELTER, world, x, y, z);
        }
        return true;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block blockBroken, int meta) {
        // The inventory is dropped by coordinates before super.func_149749_a is called.
        InventoryDropHelper.dropInventory(world, x, y, z);
        super.func_149749_a(world, x, y, z, blockBroken, meta);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister register) {
        this.iconTop = register.func_94245_a("finethaumy:infernalSmelterTop");
        this.iconSide = register.func_94245_a("finethaumy:infernalSmelterSide");
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int side, int meta) {
        // Meta is ignored: sides 0 and 1 get iconTop, and sides 2 to 5 get iconSide.
        return side <= 1 ? iconTop : iconSide;
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata) {
        // Delegates here so that both factory methods return the same tile type.
        return this.createNewTileEntity(world, metadata);
    }
}
