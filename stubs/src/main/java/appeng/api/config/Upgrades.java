// Stand-in for AE2's Upgrades: the acceleration card is the only upgrade used here.
package appeng.api.config;

public enum Upgrades {
    SPEED
}
