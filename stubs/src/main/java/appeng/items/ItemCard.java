// Stand-in for AE2's acceleration card.
package appeng.items;

import appeng.api.config.Upgrades;
import appeng.api.implementations.items.IUpgradeModule;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Reports the speed upgrade for any stack and ignores the stack, whereas AE2 takes a card's kind
 * from the stack it is given.
 */
public class ItemCard extends Item implements IUpgradeModule {

    @Override
    public Upgrades getType(ItemStack stack) {
        return Upgrades.SPEED;
    }
}
