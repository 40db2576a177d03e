// Stand-in for Minecraft's EntityPlayerMP: the server's player, whose container changes reach the client's screen.
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer implements ICrafting {

    public final NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);

    public EntityPlayerMP(World world) {
        super(world);
    }

    /** The client's open container, on a client that plays on this server. */
    private static Container remote() {
        Minecraft mc = Minecraft.func_71410_x();
        return mc == null || mc.field_71439_g == null ? null : mc.field_71439_g.field_71070_bA;
    }

    /** FML's openGui: the container here, the screen on the client, then the contents sent to it. */
    @Override
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        Object container = handler == null ? null : handler.getServerGuiElement(id, this, world, x, y, z);
        if (container == null) {
            return;
        }
        field_71070_bA = (Container) container;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null) {
            Object gui = handler.getClientGuiElement(id, mc.field_71439_g, mc.field_71441_e, x, y, z);
            mc.func_147108_a((GuiScreen) gui);
        }
        field_71070_bA.func_75132_a(this);
    }

    @Override
    public void func_71112_a(Container container, int id, int value) {
        Container remote = remote();
        if (remote != null) {
            remote.func_75137_b(id, value);
        }
    }

    @Override
    public void func_71111_a(Container container, int slot, ItemStack stack) {
        Container remote = remote();
        if (remote != null) {
            remote.func_75141_a(slot, ItemStack.func_77944_b(stack));
        }
    }
}
