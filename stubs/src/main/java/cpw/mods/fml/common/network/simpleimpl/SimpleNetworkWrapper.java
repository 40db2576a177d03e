// Stand-in for FML's SimpleNetworkWrapper: a message sent to the server is written into a buffer, read back
// into a new message and handed to the handler registered for it, for the server's player.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import host.Launch;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

public class SimpleNetworkWrapper {

    private static final class Registration {
        Class<? extends IMessageHandler> handler;
        Class<? extends IMessage> message;
        int discriminator;
    }

    public final String name;
    private final Map<Class<?>, Registration> serverMessages = new HashMap<>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        Registration registration = new Registration();
        registration.handler = handler;
        registration.message = message;
        registration.discriminator = discriminator;
        // Client-side registrations are dropped, so nothing here can be sent to a client.
        if (side == Side.SERVER) {
            serverMessages.put(message, registration);
        }
    }

    /** Messages the server takes, by class. */
    public boolean handlesOnServer(Class<? extends IMessage> message) {
        return serverMessages.containsKey(message);
    }

    @SuppressWarnings("unchecked")
    public void sendToServer(IMessage message) {
        Registration registration = serverMessages.get(message.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("no server handler for " + message.getClass());
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(registration.discriminator);
        message.toBytes(buf);
        try {
            IMessage received = registration.message.newInstance();
            buf.readByte();
            received.fromBytes(buf);
            // Runs at once on the calling thread, with a new handler each time, and discards the
            // reply; FML makes the handler once at registration and sends a reply back.
            registration.handler.newInstance().onMessage(received,
                    new MessageContext(Launch.current().serverPlayer.field_71135_a, Side.SERVER));
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
