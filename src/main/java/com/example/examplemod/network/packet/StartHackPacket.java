/*
 * Server-to-client packet carrying a single block position that opens the hack screen for that
 * position.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.client.HackScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

// Server -> Client: Hack-Gerät am Tresor öffnen
public record StartHackPacket(BlockPos pos) {
    /**
     * The position is written and read as one BlockPos, in matching calls.
     */
    public static void encode(StartHackPacket packet, FriendlyByteBuf buf) {
        buf.m_130064_(packet.pos());
    }

    public static StartHackPacket decode(FriendlyByteBuf buf) {
        return new StartHackPacket(buf.m_130135_());
    }

    /**
     * Each packet makes a new HackScreen, and so a fresh random code.
     */
    public static void handle(StartHackPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> Minecraft.m_91087_().m_91152_(new HackScreen(packet.pos())));
        context.get().setPacketHandled(true);
    }
}
