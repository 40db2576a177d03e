// Stand-in for Minecraft's EntityPlayer: inventory, open container, sneaking, chat and FML's openGui.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {

    public final InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public Container field_71070_bA;
    /** Chat lines the player was sent, as shown. */
    public final List<String> chat = new ArrayList<>();
    private boolean sneaking;

    public EntityPlayer(World world) {
        super(world);
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    public void func_70095_a(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public ItemStack func_71045_bC() {
        return field_71071_by.func_70448_g();
    }

    public ItemStack func_82169_q(int slot) {
        return field_71071_by.field_70460_b[slot];
    }

    public void func_145747_a(IChatComponent message) {
        chat.add(message.func_150260_c());
    }

    /** Only the server player opens screens; see EntityPlayerMP. */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
    }
}
