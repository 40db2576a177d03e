// Stand-in for Minecraft's EntityLivingBase.
package net.minecraft.entity;

import net.minecraft.world.World;

/**
 * Concrete in this stub; Minecraft's EntityLivingBase is abstract.
 */
public class EntityLivingBase extends Entity {

    public EntityLivingBase(World world) {
        super(world);
    }
}
