/*
 * Server-to-client packet that delivers a player's contracts as one pre-built JSON string to
 * ClientData.contractsJson.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.client.ClientData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

// Server -> Client: Verträge des Spielers als JSON für die Verträge-App
public record SyncContractsPacket(String json) {
    public static void encode(SyncContractsPacket packet, FriendlyByteBuf buf) {
        // Written and read with the same 262144 limit; the JSON is passed through unparsed.
        buf.m_130072_(packet.json(), 262144);
    }

    public static SyncContractsPacket decode(FriendlyByteBuf buf) {
        return new SyncContractsPacket(buf.m_130136_(262144));
    }

    public static void handle(SyncContractsPacket packet, Supplier<NetworkEvent.Context> context) {
        // Replaces the default "[]" or the previous list the client held.
        context.get().enqueueWork(() -> ClientData.contractsJson = packet.json());
        context.get().setPacketHandled(true);
    }
}
