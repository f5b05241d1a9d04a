/*
 * Server-to-client alert for the police pager: category, caller, location and message text, a
 * block position as three ints, and a dimension name. The client keeps only the most recent alert
 * in ClientData.melder.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.client.ClientData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

// Server -> Client: Einsatzmeldung für den Melder der Polizei
public record SyncMelderPacket(String category, String caller, String location, String message, int x, int y, int z, String dimension) {
    /**
     * The wire order is the four strings, then x, y, z, then the dimension; decode must follow it
     * exactly.
     */
    public static void encode(SyncMelderPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.category());
        buf.m_130070_(packet.caller());
        buf.m_130070_(packet.location());
        buf.m_130070_(packet.message());
        buf.writeInt(packet.x());
        buf.writeInt(packet.y());
        buf.writeInt(packet.z());
        buf.m_130070_(packet.dimension());
    }

    /**
     * Java evaluates constructor arguments from left to right, so these reads run in the same
     * order the fields were written.
     */
    public static SyncMelderPacket decode(FriendlyByteBuf buf) {
        return new SyncMelderPacket(buf.m_130277_(), buf.m_130277_(), buf.m_130277_(), buf.m_130277_(),
                buf.readInt(), buf.readInt(), buf.readInt(), buf.m_130277_());
    }

    public static void handle(SyncMelderPacket packet, Supplier<NetworkEvent.Context> context) {
        // A new alert replaces the previous one instead of queuing.
        context.get().enqueueWork(() -> ClientData.melder = packet);
        context.get().setPacketHandled(true);
    }
}
