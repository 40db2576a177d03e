// Stand-in for AE2's MENetworkEvent.
package appeng.api.networking.events;

public class MENetworkEvent {
}
