// Stand-in for AE2's IStorageGrid: the network's storage.
package appeng.api.networking.storage;

import appeng.api.storage.IMEMonitor;
import appeng.api.storage.data.IAEItemStack;

public interface IStorageGrid {

    IMEMonitor<IAEItemStack> getItemInventory();
}
