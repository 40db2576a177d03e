// Stand-in for Thaumcraft 4's goggles of revealing.
package thaumcraft.common.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import thaumcraft.api.IGoggles;

/**
 * A plain Item here; Thaumcraft's goggles are armour.
 */
public class ItemGoggles extends Item implements IGoggles {

    @Override
    public boolean showIngamePopups(ItemStack stack, EntityLivingBase wearer) {
        return true;
    }
}
