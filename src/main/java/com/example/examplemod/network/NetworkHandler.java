/*
 * Creates the mod's single Forge SimpleChannel and registers every packet type with its encode,
 * decode and handle functions. It also offers two send helpers, one to a single server player and
 * one from the client to the server. Packets are matched by numeric ids given out in registration
 * order, so both sides must run register identically.
 */
package com.example.examplemod.network;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.network.packet.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    /**
     * Both acceptance predicates compare against this same string, so a client and server connect
     * only when their version strings are equal.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(ExampleMod.MODID, "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // Ids count up from 0 in call order: the nine client-to-server packets get 0 to 8 and the
        // seven server-to-client packets get 9 to 15. Inserting or reordering a line shifts every
        // later id.
        int id = 0;
        // Client -> Server
        INSTANCE.registerMessage(id++, AtmActionPacket.class, AtmActionPacket::encode, AtmActionPacket::decode, AtmActionPacket::handle);
        INSTANCE.registerMessage(id++, CompanyActionPacket.class, CompanyActionPacket::encode, CompanyActionPacket::decode, CompanyActionPacket::handle);
        INSTANCE.registerMessage(id++, ContractActionPacket.class, ContractActionPacket::encode, ContractActionPacket::decode, ContractActionPacket::handle);
        INSTANCE.registerMessage(id++, CreateAccountPacket.class, CreateAccountPacket::encode, CreateAccountPacket::decode, CreateAccountPacket::handle);
        INSTANCE.registerMessage(id++, CreateCharacterPacket.class, CreateCharacterPacket::encode, CreateCharacterPacket::decode, CreateCharacterPacket::handle);
        INSTANCE.registerMessage(id++, FinishHackPacket.class, FinishHackPacket::encode, FinishHackPacket::decode, FinishHackPacket::handle);
        INSTANCE.registerMessage(id++, ProcessCashierPaymentPacket.class, ProcessCashierPaymentPacket::encode, ProcessCashierPaymentPacket::decode, ProcessCashierPaymentPacket::handle);
        INSTANCE.registerMessage(id++, TransferMoneyPacket.class, TransferMoneyPacket::encode, TransferMoneyPacket::decode, TransferMoneyPacket::handle);
        INSTANCE.registerMessage(id++, UpdatePoliceDbPacket.class, UpdatePoliceDbPacket::encode, UpdatePoliceDbPacket::decode, UpdatePoliceDbPacket::handle);
        // Server -> Client
        INSTANCE.registerMessage(id++, OpenCharacterCreationPacket.class, OpenCharacterCreationPacket::encode, OpenCharacterCreationPacket::decode, OpenCharacterCreationPacket::handle);
        INSTANCE.registerMessage(id++, StartHackPacket.class, StartHackPacket::encode, StartHackPacket::decode, StartHackPacket::handle);
        INSTANCE.registerMessage(id++, SyncBankBalancePacket.class, SyncBankBalancePacket::encode, SyncBankBalancePacket::decode, SyncBankBalancePacket::handle);
        INSTANCE.registerMessage(id++, SyncCompanyPacket.class, SyncCompanyPacket::encode, SyncCompanyPacket::decode, SyncCompanyPacket::handle);
        INSTANCE.registerMessage(id++, SyncContractsPacket.class, SyncContractsPacket::encode, SyncContractsPacket::decode, SyncContractsPacket::handle);
        INSTANCE.registerMessage(id++, SyncMelderPacket.class, SyncMelderPacket::encode, SyncMelderPacket::decode, SyncMelderPacket::handle);
        INSTANCE.registerMessage(id++, SyncPoliceDbPacket.class, SyncPoliceDbPacket::encode, SyncPoliceDbPacket::decode, SyncPoliceDbPacket::handle);
    }

    /**
     * Targets exactly the given player's connection. It must be called on the server side.
     */
    public static void sendToPlayer(ServerPlayer player, Object message) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /**
     * Sends from the client to the server it is connected to.
     */
    public static void sendToServer(Object message) {
        INSTANCE.sendToServer(message);
    }
}
