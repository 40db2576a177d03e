/*
 * Static checks for Applied Energistics 2 items. Each check tests LibMod.ae2Loaded() first, so
 * when it is false the && short-circuits before any AE2 class is touched, and the result is false.
 */
package su.telmenia.finethaumy.ae2;

import appeng.api.AEApi;
import appeng.api.config.Upgrades;
import appeng.api.implementations.items.IUpgradeModule;

import net.minecraft.item.ItemStack;

import su.telmenia.finethaumy.lib.LibMod;

public final class AE2Helper {

    private AE2Helper() {
    }

    /**
     * True only for a non-null stack whose item implements IUpgradeModule and reports
     * Upgrades.SPEED for this particular stack.
     */
    public static boolean isAccelerationCard(ItemStack stack) {
        return LibMod.ae2Loaded()
                && stack != null
                && stack.func_77973_b() instanceof IUpgradeModule
                && ((IUpgradeModule) stack.func_77973_b()).getType(stack) == Upgrades.SPEED;
    }

    public static boolean isBlankPattern(ItemStack stack) {
        return LibMod.ae2Loaded()
                && stack != null
                && AEApi.instance().definitions().materials().blankPattern().isSameAs(stack);
    }
}
