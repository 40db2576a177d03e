// Stand-in for AE2's IGridNode: a machine's place in a network.
package appeng.api.networking;

import net.minecraft.nbt.NBTTagCompound;

public interface IGridNode {

    IGrid getGrid();

    void updateState();

    void destroy();

    void loadFromNBT(String name, NBTTagCompound cmp);

    void saveToNBT(String name, NBTTagCompound cmp);
}
