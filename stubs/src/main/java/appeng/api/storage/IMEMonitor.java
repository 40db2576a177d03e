// Stand-in for AE2's IMEMonitor: storage items are put into and listed from.
package appeng.api.storage;

import appeng.api.config.Actionable;
import appeng.api.networking.security.BaseActionSource;
import appeng.api.storage.data.IItemList;

public interface IMEMonitor<T> {

    /** Returns what was not stored, or null. */
    T injectItems(T input, Actionable mode, BaseActionSource source);

    IItemList<T> getStorageList();
}
