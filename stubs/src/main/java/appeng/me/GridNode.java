// Stand-in for AE2's grid node: a lone node forms its own grid; its saved data is kept under its name.
package appeng.me;

import appeng.api.networking.IGrid;
import appeng.api.networking.IGridBlock;
import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import appeng.api.networking.crafting.ICraftingProvider;
import appeng.api.networking.events.MENetworkCraftingPatternChange;

import net.minecraft.nbt.NBTTagCompound;

public class GridNode implements IGridNode {

    private final IGridBlock block;
    private Grid grid;
    private NBTTagCompound data = new NBTTagCompound();

    public GridNode(IGridBlock block) {
        this.block = block;
    }

    @Override
    public IGrid getGrid() {
        return grid;
    }

    /** Joins a grid; a crafting provider's patterns are asked for as it joins. */
    @Override
    public void updateState() {
        if (grid == null) {
            grid = new Grid();
            IGridHost machine = block.getMachine();
            if (machine instanceof ICraftingProvider) {
                grid.postEvent(new MENetworkCraftingPatternChange((ICraftingProvider) machine, this));
            }
        }
    }

    @Override
    public void destroy() {
        grid = null;
    }

    @Override
    public void loadFromNBT(String name, NBTTagCompound cmp) {
        data = cmp.func_74775_l(name).func_74737_b();
    }

    @Override
    public void saveToNBT(String name, NBTTagCompound cmp) {
        cmp.func_74782_a(name, data.func_74737_b());
    }
}
