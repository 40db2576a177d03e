// Stand-in for FML's ByteBufUtils: an item stack (registry id, count, damage, tag) in a packet buffer.
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Writes the tag after a boolean flag and uncompressed, where FML's buffer form uses a short
 * length (-1 for none) and a compressed tag, so the bytes differ.
 */
public final class ByteBufUtils {

    private ByteBufUtils() {
    }

    public static void writeItemStack(ByteBuf buf, ItemStack stack) {
        buf.writeShort(stack == null ? -1 : Item.func_150891_b(stack.func_77973_b()));
        if (stack != null) {
            buf.writeByte(stack.field_77994_a);
            buf.writeShort(stack.func_77960_j());
            buf.writeBoolean(stack.func_77942_o());
            if (stack.func_77942_o()) {
                try {
                    stack.func_77978_p().writeTo(new DataOutputStream(new ByteBufOutputStream(buf)));
                } catch (IOException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }

    public static ItemStack readItemStack(ByteBuf buf) {
        short id = buf.readShort();
        if (id < 0) {
            return null;
        }
        ItemStack stack = new ItemStack(Item.func_150899_d(id), buf.readByte(), buf.readShort());
        if (buf.readBoolean()) {
            try {
                stack.func_77982_d(NBTTagCompound.readFrom(new DataInputStream(new ByteBufInputStream(buf))));
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return stack;
    }
}
