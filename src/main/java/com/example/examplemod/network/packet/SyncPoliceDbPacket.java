/*
 * Server-to-client packet with five JSON strings for the police app: wanted list, reports,
 * records, notes and employees. The client stores the whole record in ClientData.policeDb.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.client.ClientData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

// Server -> Client: Polizei-Datenbank als JSON für die Polizei-App
public record SyncPoliceDbPacket(String wantedJson, String reportsJson, String recordsJson, String notesJson, String employeesJson) {
    public static void encode(SyncPoliceDbPacket packet, FriendlyByteBuf buf) {
        // Writes the five strings in the record's order, each with a limit of 262144.
        for (String json : new String[]{packet.wantedJson(), packet.reportsJson(), packet.recordsJson(), packet.notesJson(), packet.employeesJson()}) {
            buf.m_130072_(json, 262144);
        }
    }

    public static SyncPoliceDbPacket decode(FriendlyByteBuf buf) {
        // Five reads in left-to-right argument order match the loop in encode; adding a field
        // means changing both places in the same position.
        return new SyncPoliceDbPacket(buf.m_130136_(262144), buf.m_130136_(262144), buf.m_130136_(262144), buf.m_130136_(262144), buf.m_130136_(262144));
    }

    public static void handle(SyncPoliceDbPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> ClientData.policeDb = packet);
        context.get().setPacketHandled(true);
    }
}
