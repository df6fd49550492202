// Stand-in for Forge's simple channel: messages are encoded to bytes, decoded by index and handed to the other side.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public final ResourceLocation id;
    public final List<MessageBuilder<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation id) {
        this.id = id;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index, direction);
    }

    public void sendToServer(Object message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, (ServerPlayer) Minecraft.m_91087_().player.connection);
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        // Ignores the target and hands the message to this game's one client with a null sender,
        // where Forge sends only to the players the target names.
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object message, NetworkDirection direction, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        MessageBuilder<Object> sent = (MessageBuilder<Object>) messages.stream()
                .filter(m -> m.type == message.getClass() && m.direction == direction).findFirst().orElseThrow();
        sent.encoder.accept(message, buf.m_130130_(sent.index));
        int index = buf.m_130242_();
        MessageBuilder<Object> received = (MessageBuilder<Object>) messages.stream().filter(m -> m.index == index).findFirst().orElseThrow();
        // Decodes and handles the message at once on the calling thread, where Forge sends it over
        // the connection and queues consumerMainThread handlers on the receiving side's main
        // thread.
        received.consumer.accept(received.decoder.apply(buf), () -> new NetworkEvent.Context(sender));
    }

    public static final class MessageBuilder<M> {
        private final SimpleChannel channel;
        public final Class<M> type;
        public final int index;
        public final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int index, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.messages.add(this);
        }
    }
}
