// Stand-in for AE2's GridNotification; the stand-in grid sends none.
package appeng.api.networking;

public enum GridNotification {
}
