// Stand-in for Thaumcraft 4's IGoggles: headgear that reveals.
package thaumcraft.api;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public interface IGoggles {

    boolean showIngamePopups(ItemStack stack, EntityLivingBase wearer);
}
