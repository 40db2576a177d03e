// Stand-in for Minecraft's Block (with Forge's additions): properties, icons, activation and breaking.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class Block {

    public static class SoundType {
        public final String field_150501_a;

        /**
         * Only the name is kept; Minecraft's SoundType also carries a volume and a pitch.
         */
        public SoundType(String name) {
            this.field_150501_a = name;
        }
    }

    public static final SoundType field_149769_e = new SoundType("stone");
    public static final SoundType field_149777_j = new SoundType("metal");

    public final Material field_149764_J;
    private String unlocalizedName;
    private String textureName;
    private CreativeTabs tab;
    private SoundType sound = field_149769_e;
    private float hardness;
    private float resistance;
    private float light;
    private String harvestTool;
    private int harvestLevel = -1;
    protected IIcon field_149761_L;

    public Block(Material material) {
        this.field_149764_J = material;
    }

    public Block func_149711_c(float hardness) {
        this.hardness = hardness;
        return this;
    }

    public Block func_149752_b(float resistance) {
        this.resistance = resistance * 3f;
        return this;
    }

    public Block func_149672_a(SoundType sound) {
        this.sound = sound;
        return this;
    }

    public Block func_149663_c(String name) {
        unlocalizedName = name;
        return this;
    }

    public Block func_149658_d(String name) {
        textureName = name;
        return this;
    }

    public Block func_149647_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    public CreativeTabs func_149708_J() {
        return tab;
    }

    public Block func_149715_a(float light) {
        this.light = light;
        return this;
    }

    /**
     * This body is empty here, while Minecraft stores these six values as the block's bounding
     * box.
     */
    public void func_149676_a(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
    }

    public void setHarvestLevel(String tool, int level) {
        harvestTool = tool;
        harvestLevel = level;
    }

    public String func_149739_a() {
        return "tile." + unlocalizedName;
    }

    public boolean func_149662_c() {
        return true;
    }

    public boolean func_149686_d() {
        return true;
    }

    /** Blocks without a texture name register no icon. */
    public void func_149651_a(IIconRegister register) {
        // Minecraft still registers an icon, under a fallback name, when no texture name is set.
        if (textureName != null) {
            field_149761_L = register.func_94245_a(textureName);
        }
    }

    public IIcon func_149691_a(int side, int meta) {
        return field_149761_L;
    }

    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float subX, float subY,
                                 float subZ) {
        return false;
    }

    /** Called while the block is replaced; a block with a tile removes it here. */
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
        if (hasTileEntity(meta)) {
            world.func_147475_p(x, y, z);
        }
    }

    /**
     * Any ITileEntityProvider counts here, while Forge reads a flag that BlockContainer's
     * constructor sets.
     */
    public boolean hasTileEntity(int meta) {
        return this instanceof ITileEntityProvider;
    }

    public TileEntity createTileEntity(World world, int meta) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, meta) : null;
    }
}
