/*
 * Creates the mod's network channel and registers its only message under discriminator 0 for
 * server-side handling. init must run on both sides before an encoder action is sent, so both ends
 * map that id to the same class.
 */
package su.telmenia.finethaumy.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

/**
 * Сетевой канал мода.
 */
public final class PacketHandler {

    public static final SimpleNetworkWrapper INSTANCE =
            NetworkRegistry.INSTANCE.newSimpleChannel("raithaum");

    private PacketHandler() {
    }

    /** Регистрация пакетов; номера дискриминаторов фиксируются здесь. */
    public static void init() {
        INSTANCE.registerMessage(PacketEncoderAction.class, PacketEncoderAction.class, 0, Side.SERVER);
    }
}
