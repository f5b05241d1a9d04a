/*
 * Sends the player's balance, as EconomyService reports it, to that player's client in a
 * SyncBankBalancePacket for the banking app.
 */
package com.example.examplemod.server;

import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.packet.SyncBankBalancePacket;

import net.minecraft.server.level.ServerPlayer;

public final class PhoneService {

    // Kontostand an die Banking-App des Spielers senden
    public static void syncBankBalance(ServerPlayer player) {
        NetworkHandler.sendToPlayer(player, new SyncBankBalancePacket(EconomyService.getBalance(player)));
    }
}
