// Stand-in for Forge 47: a channel; each message is written to bytes with its index, read back and handled,
// on the server with the client's player as sender, or on the client when it is the receiving player's.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new LinkedHashMap<>();
    private final Map<Integer, Message<?>> byIndex = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation name() { return name; }
    public List<String> messageTypes() { return byType.keySet().stream().map(Class::getSimpleName).toList(); }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byType.put(type, message);
        byIndex.put(index, message);
    }

    /**
     * Handled at once here, with the client's player as sender, while Forge sends it over the
     * connection.
     */
    public <M> void sendToServer(M message) {
        handle(transfer(message), new NetworkEvent.Context((ServerPlayer) Minecraft.m_91087_().f_91074_));
    }

    /**
     * Only the client's own player has it handled, and others just record it, while Forge sends
     * over the player's connection.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Object received = transfer(message);
        target.player().received.add(received);
        if (Minecraft.m_91087_().f_91074_ == target.player()) handle(received, new NetworkEvent.Context(null));
    }

    @SuppressWarnings("unchecked")
    private <M> Object transfer(M message) {
        Message<M> type = (Message<M>) byType.get(message.getClass());
        if (type == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeInt(type.index);
        type.encoder.accept(message, buf);
        return byIndex.get(buf.readInt()).decoder.apply(buf);
    }

    @SuppressWarnings("unchecked")
    private <M> void handle(M message, NetworkEvent.Context context) {
        ((Message<M>) byType.get(message.getClass())).handler.accept(message, () -> context);
    }
}
