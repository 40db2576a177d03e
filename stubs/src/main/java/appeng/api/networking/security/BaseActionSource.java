// Stand-in for AE2's BaseActionSource: who acts on the network.
package appeng.api.networking.security;

public class BaseActionSource {
}
