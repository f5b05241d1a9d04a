/*
 * Server-to-client signal without payload that opens the character creation screen on the client.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.client.CharacterCreationScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

// Server -> Client: Charaktererstellung öffnen (keine Daten)
public record OpenCharacterCreationPacket() {
    /**
     * Nothing is written, because the record has no fields; decode just builds a new empty
     * instance.
     */
    public static void encode(OpenCharacterCreationPacket packet, FriendlyByteBuf buf) {
    }

    public static OpenCharacterCreationPacket decode(FriendlyByteBuf buf) {
        return new OpenCharacterCreationPacket();
    }

    /**
     * The screen is opened inside enqueueWork, so it is set from the client's main thread rather
     * than the network thread.
     */
    public static void handle(OpenCharacterCreationPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> Minecraft.m_91087_().m_91152_(new CharacterCreationScreen()));
        context.get().setPacketHandled(true);
    }
}
