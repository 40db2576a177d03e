// Stand-in for Thaumcraft 4's essentia tube: holds essentia of one aspect and gives it through takeEssentia
// on any face, with no suction of its own. The flow between tubes is not rebuilt.
package thaumcraft.common.tiles;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.IEssentiaTransport;

public class TileTube extends TileEntity implements IEssentiaTransport {

    public Aspect essentiaType;
    public int essentiaAmount;

    @Override
    public boolean canUpdate() {
        return false;
    }

    @Override
    public boolean isConnectable(ForgeDirection face) {
        return true;
    }

    @Override
    public boolean canInputFrom(ForgeDirection face) {
        return false;
    }

    @Override
    public boolean canOutputTo(ForgeDirection face) {
        return true;
    }

    @Override
    public void setSuction(Aspect aspect, int amount) {
    }

    @Override
    public Aspect getSuctionType(ForgeDirection face) {
        return null;
    }

    @Override
    public int getSuctionAmount(ForgeDirection face) {
        return 0;
    }

    @Override
    public int takeEssentia(Aspect aspect, int amount, ForgeDirection face) {
        int taken = aspect == essentiaType && amount > 0 ? Math.min(amount, essentiaAmount) : 0;
        essentiaAmount -= taken;
        return taken;
    }

    /**
     * Nothing can be put into this tube: addEssentia takes nothing and setSuction ignores its
     * arguments, whereas Thaumcraft's tube accepts essentia and keeps a suction.
     */
    @Override
    public int addEssentia(Aspect aspect, int amount, ForgeDirection face) {
        return 0;
    }

    @Override
    public Aspect getEssentiaType(ForgeDirection face) {
        return essentiaAmount > 0 ? essentiaType : null;
    }

    @Override
    public int getEssentiaAmount(ForgeDirection face) {
        return essentiaAmount;
    }

    @Override
    public int getMinimumSuction() {
        return 0;
    }

    @Override
    public boolean renderExtendedTube() {
        return false;
    }
}
