/*
 * Thaumcraft infusion stabiliser block shaped as a narrow column, with a TileStabilizationPylon
 * tile. Whether a given pylon stabilises infusion is not decided here: canStabaliseInfusion
 * forwards the position to the sided proxy's pylonStabilises. It has no GUI and no inventory drop,
 * and its two boolean render overrides both return false.
 */
package su.telmenia.finethaumy.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import su.telmenia.finethaumy.FineThaumy;
import su.telmenia.finethaumy.block.tile.TileStabilizationPylon;
import su.telmenia.finethaumy.lib.CreativeTabFineThaumy;

import thaumcraft.api.crafting.IInfusionStabiliser;

public class BlockStabilizationPylon extends BlockContainer implements IInfusionStabiliser {

    public static final String NAME = "stabilizationPylon";

    @SideOnly(Side.CLIENT)
    private IIcon iconTop;

    @SideOnly(Side.CLIENT)
    private IIcon iconSide;

    public BlockStabilizationPylon() {
        super(Material.field_151576_e);
        this.func_149711_c(3f);
        this.func_149752_b(20f);
        this.func_149672_a(Block.field_149769_e);
        // Forge harvest rule: a pickaxe of harvest level 1 or higher is needed.
        this.setHarvestLevel("pickaxe", 1);
        this.func_149663_c("finethaumy." + NAME);
        this.func_149647_a(CreativeTabFineThaumy.INSTANCE);
        // Bounds are 0.1875 to 0.8125 on x and z, which is 3/16 to 13/16, so the pylon is a column
        // 10/16 wide at full height.
        this.func_149676_a(0.1875f, 0f, 0.1875f, 0.8125f, 1f, 0.8125f);
        this.func_149715_a(0.25f);
    }

    public String getName() {
        return NAME;
    }

    public TileStabilizationPylon createNewTileEntity(World world, int meta) {
        return new TileStabilizationPylon();
    }

    @Override
    public boolean canStabaliseInfusion(World world, int x, int y, int z) {
        // The decision is left to FineThaumy.proxy, so the client and server proxies can answer
        // differently for the same position.
        return FineThaumy.proxy.pylonStabilises(world, x, y, z);
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister register) {
        this.iconTop = register.func_94245_a("finethaumy:stabilizationPylonTop");
        this.iconSide = register.func_94245_a("finethaumy:stabilizationPylonSide");
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int side, int meta) {
        // Meta is ignored: sides 0 and 1 use iconTop and every other side uses iconSide.
        return side <= 1 ? iconTop : iconSide;
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata) {
        return this.createNewTileEntity(world, metadata);
    }
}
