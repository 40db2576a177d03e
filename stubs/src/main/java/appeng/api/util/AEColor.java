// Stand-in for AE2's AEColor.
package appeng.api.util;

public enum AEColor {
    Transparent
}
