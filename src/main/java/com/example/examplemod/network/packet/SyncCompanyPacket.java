/*
 * Server-to-client snapshot of a company: name, balance and member list. The list travels as one
 * Gson JSON string and the whole record is kept in ClientData.company.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.client.ClientData;
import com.example.examplemod.server.CompanyManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

// Server -> Client: eingeloggte Firma für die Firmen-App ("ERROR" bei falschem Login)
public record SyncCompanyPacket(String name, double balance, List<CompanyManager.Member> members) {
    /**
     * Fields go out as name, balance, then the members JSON with a limit of 262144. The name is
     * written without an explicit limit.
     */
    public static void encode(SyncCompanyPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.name());
        buf.writeDouble(packet.balance());
        buf.m_130072_(new Gson().toJson(packet.members()), 262144);
    }

    /**
     * Reads in the same order as encode. The TypeToken is needed so Gson rebuilds a List of
     * CompanyManager.Member rather than untyped maps.
     */
    public static SyncCompanyPacket decode(FriendlyByteBuf buf) {
        return new SyncCompanyPacket(buf.m_130277_(), buf.readDouble(),
                new Gson().fromJson(buf.m_130136_(262144), new TypeToken<List<CompanyManager.Member>>(){}.getType()));
    }

    public static void handle(SyncCompanyPacket packet, Supplier<NetworkEvent.Context> context) {
        // Stores the whole packet, replacing any earlier snapshot.
        context.get().enqueueWork(() -> ClientData.company = packet);
        context.get().setPacketHandled(true);
    }
}
