// Stand-in for Forge: a channel of messages, each encoded into bytes and decoded on the other side.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class SimpleChannel {
    /** What a consumer learns of the packet it handles. */
    public static class Context {
        private final ServerPlayer sender;

        Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() { return sender; }
        /**
         * Does nothing in this stub, while in Forge it marks the packet as handled.
         */
        public void setPacketHandled(boolean handled) {}
    }

    private record Message<T>(BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
                              BiConsumer<T, Context> consumer) {}

    private final Map<Integer, Class<?>> ids = new HashMap<>();
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    /** The next free id. */
    public <T> MessageBuilder<T> messageBuilder(Class<T> type) {
        int id = 0;
        while (ids.containsKey(id)) id++;
        return messageBuilder(type, id, null);
    }

    public <T> MessageBuilder<T> messageBuilder(Class<T> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id);
    }

    @SuppressWarnings("unchecked")
    public <T> void send(T message, PacketDistributor target) {
        Message<T> handler = (Message<T>) messages.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        handler.encoder().accept(message, buf);
        // Unlike Forge, which sends the bytes over the connection, this stub decodes them at once
        // and runs the consumer on the calling thread.
        handler.consumer().accept(handler.decoder().apply(buf), new Context(target.sender()));
    }

    public class MessageBuilder<T> {
        private final Class<T> type;
        private final int id;
        private BiConsumer<T, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, T> decoder;
        private BiConsumer<T, Context> consumer;

        MessageBuilder(Class<T> type, int id) {
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<T> encoder(BiConsumer<T, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<T> decoder(Function<FriendlyByteBuf, T> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<T> consumerMainThread(BiConsumer<T, Context> consumer) { this.consumer = consumer; return this; }

        public void add() {
            if (ids.putIfAbsent(id, type) != null) throw new IllegalStateException("Message id " + id + " is already taken");
            messages.put(type, new Message<>(encoder, decoder, consumer));
        }
    }
}
