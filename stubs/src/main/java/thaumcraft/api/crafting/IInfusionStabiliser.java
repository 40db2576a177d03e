// Stand-in for Thaumcraft 4's IInfusionStabiliser: a block that may steady an infusion near it.
package thaumcraft.api.crafting;

import net.minecraft.world.World;

public interface IInfusionStabiliser {

    boolean canStabaliseInfusion(World world, int x, int y, int z);
}
