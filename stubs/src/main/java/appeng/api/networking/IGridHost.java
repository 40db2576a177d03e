// Stand-in for AE2's IGridHost.
package appeng.api.networking;

import appeng.api.util.AECableType;

import net.minecraftforge.common.util.ForgeDirection;

public interface IGridHost {

    IGridNode getGridNode(ForgeDirection dir);

    AECableType getCableConnectionType(ForgeDirection dir);

    void securityBreak();
}
