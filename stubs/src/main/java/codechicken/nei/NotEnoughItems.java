// Stand-in for NEI as a mod: present on both sides; the start loads its plug-ins (NEI*Config) on a client.
package codechicken.nei;

import cpw.mods.fml.common.Mod;

@Mod(modid = "NotEnoughItems", name = "Not Enough Items", version = "1.0.5")
public class NotEnoughItems {
}
