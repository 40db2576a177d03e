// Stand-in for AE2's IGrid: a network, its events and its caches.
package appeng.api.networking;

import appeng.api.networking.events.MENetworkEvent;

public interface IGrid {

    MENetworkEvent postEvent(MENetworkEvent event);

    <C> C getCache(Class<C> type);
}
