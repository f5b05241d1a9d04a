/*
 * Server-to-client packet that carries one account balance as a double into ClientData for
 * display.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.client.ClientData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

// Server -> Client: Kontostand für die Banking-App
public record SyncBankBalancePacket(double balance) {
    public static void encode(SyncBankBalancePacket packet, FriendlyByteBuf buf) {
        buf.writeDouble(packet.balance());
    }

    public static SyncBankBalancePacket decode(FriendlyByteBuf buf) {
        return new SyncBankBalancePacket(buf.readDouble());
    }

    public static void handle(SyncBankBalancePacket packet, Supplier<NetworkEvent.Context> context) {
        // Overwrites the stored balance, so whichever packet was handled last is what the client
        // shows.
        context.get().enqueueWork(() -> ClientData.bankBalance = packet.balance());
        context.get().setPacketHandled(true);
    }
}
