/*
 * Carries one encoder action from client to server: the encoder position, an action code, an
 * integer argument and an optional item stack. toBytes and fromBytes must handle the fields in the
 * same order. A boolean flag precedes the stack, so a null stack adds nothing further. On the
 * server, onMessage drops the packet unless the player is close enough, the block is a pattern
 * encoder, and the player's open container is a still-usable encoder screen for that same tile.
 * Only then is the action code dispatched to the encoder.
 */
package su.telmenia.finethaumy.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import su.telmenia.finethaumy.block.tile.TilePatternEncoder;
import su.telmenia.finethaumy.inventory.ContainerPatternEncoder;

/**
 * C→S: действие игрока в кодировщике паттернов — установка призрачного предмета, переключение
 * машины, «encode», очистка, переключение рецепта.
 */
public class PacketEncoderAction implements IMessage, IMessageHandler<PacketEncoderAction, IMessage> {

    /**
     * These byte values are the wire format, so client and server must agree on them. onMessage
     * ignores any unknown code.
     */
    public static final byte ACTION_SET_GHOST = 0;
    public static final byte ACTION_CYCLE_MACHINE = 1;
    public static final byte ACTION_ENCODE = 2;
    public static final byte ACTION_CLEAR = 3;
    /** Переключить на следующий рецепт. */
    public static final byte ACTION_CYCLE_RECIPE = 4;

    private int x;
    private int y;
    private int z;
    private byte action;
    /**
     * Its meaning depends on the action: a ghost slot index for ACTION_SET_GHOST, or a direction
     * flag for ACTION_CYCLE_MACHINE, where non-zero means backwards. Other actions ignore it.
     */
    private int index;
    private ItemStack stack;

    /**
     * The network wrapper needs this empty constructor to create an instance before fromBytes
     * fills it.
     */
    public PacketEncoderAction() {
    }

    public PacketEncoderAction(int x, int y, int z, byte action, int index, ItemStack stack) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.action = action;
        this.index = index;
        this.stack = stack;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
        action = buf.readByte();
        index = buf.readInt();
        stack = buf.readBoolean() ? ByteBufUtils.readItemStack(buf) : null;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.writeByte(action);
        buf.writeInt(index);
        buf.writeBoolean(stack != null);
        if (stack != null) ByteBufUtils.writeItemStack(buf, stack);
    }

    @Override
    public IMessage onMessage(PacketEncoderAction message, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        if (player == null || player.field_70170_p == null) return null;
        // Игрок должен быть в пределах 8 блоков от кодировщика
        if (player.func_70092_e(message.x + 0.5, message.y + 0.5, message.z + 0.5) > 64.0D) return null;
        TileEntity tile = player.field_70170_p.func_147438_o(message.x, message.y, message.z);
        if (!(tile instanceof TilePatternEncoder)) return null;
        TilePatternEncoder encoder = (TilePatternEncoder) tile;
        Container container = player.field_71070_bA;
        if (!(container instanceof ContainerPatternEncoder)
                || ((ContainerPatternEncoder) container).tile != encoder
                || !container.func_75145_c(player)) {
            return null;
        }
        switch (message.action) {
            case ACTION_SET_GHOST:
                // The stack may be null, as the flag in the byte format allows, and setGhost
                // receives it unchanged.
                encoder.setGhost(message.index, message.stack);
                break;
            case ACTION_CYCLE_MACHINE:
                encoder.cycleMachine(message.index != 0);
                break;
            case ACTION_ENCODE:
                encoder.encode();
                break;
            case ACTION_CLEAR:
                encoder.clearGhosts();
                break;
            case ACTION_CYCLE_RECIPE:
                encoder.cycleRecipe();
                break;
            default:
                break;
        }
        // Returning null means no reply packet is sent.
        return null;
    }
}
