/*
 * Block for the magic assembler, paired with a TileMagicAssembler tile. func_149727_a opens the
 * MAGIC_ASSEMBLER GUI through the mod instance unless func_70093_af is true. Unlike the smelter,
 * it does not check the tile type first. Breaking the block drops its inventory before the
 * superclass handling runs. There are two icons, one for sides 0 and 1 and one for the other
 * sides.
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
import su.telmenia.finethaumy.block.tile.TileMagicAssembler;
import su.telmenia.finethaumy.lib.CreativeTabFineThaumy;
import su.telmenia.finethaumy.lib.LibGuiIds;
import su.telmenia.finethaumy.lib.LibMod;
import su.telmenia.finethaumy.util.InventoryDropHelper;

public class BlockMagicAssembler extends BlockContainer {

    public static final String NAME = "magicAssembler";

    private IIcon[] icons;

    public BlockMagicAssembler() {
        super(Material.field_151573_f);
        this.func_149711_c(3f);
        this.func_149752_b(10f);
        this.func_149672_a(Block.field_149777_j);
        this.func_149663_c("finethaumy." + NAME);
        this.func_149647_a(CreativeTabFineThaumy.INSTANCE);
    }

    public String getName() {
        return NAME;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister register) {
        // Loads two textures named RESOURCE_PREFIX + "magicAssembler0" and RESOURCE_PREFIX +
        // "magicAssembler1".
        icons = new IIcon[2];

        for (int i = 0; i < icons.length; i++) {
            icons[i] = register.func_94245_a(LibMod.RESOURCE_PREFIX + NAME + i);
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int side, int meta) {
        // Index 0 is used for sides 0 and 1, and index 1 for sides 2 to 5; meta is ignored.
        return icons[side == 0 || side == 1 ? 0 : 1];
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float subX, float subY, float subZ) {
        // Returns false while func_70093_af is true, so the interaction is not consumed.
        if (player.func_70093_af()) {
            return false;
        }

        // openGui runs only when field_72995_K is false, and true is returned in both cases.
        if (!world.field_72995_K) {
            player.openGui(FineThaumy.instance, LibGuiIds.MAGIC_ASSEMBLER, world, x, y, z);
        }
        return true;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block blockBroken, int meta) {
        // The inventory is dropped by coordinates ahead of super.func_149749_a.
        InventoryDropHelper.dropInventory(world, x, y, z);
        super.func_149749_a(world, x, y, z, blockBroken, meta);
    }

    public TileMagicAssembler createNewTileEntity(World world, int metadata) {
        return new TileMagicAssembler();
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata) {
        // Routes through createNewTileEntity so that both paths build a TileMagicAssembler.
        return this.createNewTileEntity(world, metadata);
    }
}
