/*
 * Client-to-server request to create a role-play character. The record carries first name, last
 * name and age over the wire. The handler runs on the server thread, checks the input, asks
 * CharacterManager to store it once per player UUID, and answers in chat.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.server.CharacterManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record CreateCharacterPacket(String vorname, String nachname, int alter) {
    /**
     * Both names are written with a length limit of 64 and read back with the same limit and in
     * the same order, followed by the age as a 4-byte int.
     */
    public static void encode(CreateCharacterPacket packet, FriendlyByteBuf buf) {
        buf.m_130072_(packet.vorname(), 64);
        buf.m_130072_(packet.nachname(), 64);
        buf.writeInt(packet.alter());
    }

    public static CreateCharacterPacket decode(FriendlyByteBuf buf) {
        return new CreateCharacterPacket(buf.m_130136_(64), buf.m_130136_(64), buf.readInt());
    }

    public static void handle(CreateCharacterPacket packet, Supplier<NetworkEvent.Context> context) {
        // The checks and the storing run as queued work, not on the network thread where the
        // packet arrives.
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            // The work is skipped without a sender.
            if (player == null) return;

            // Trimming happens before the empty check, so a name of only spaces is rejected, and "
            // Max " is stored as "Max".
            String vorname = packet.vorname().trim();
            String nachname = packet.nachname().trim();
            if (vorname.isEmpty() || nachname.isEmpty()) {
                player.m_213846_(Component.m_237113_("§cBitte Vor- und Nachname angeben!"));
                return;
            }
            // Allowed ages are 1 to 120 inclusive; the client's fallback of 0 for unparsable input
            // fails here.
            if (packet.alter() < 1 || packet.alter() > 120) {
                player.m_213846_(Component.m_237113_("§cUngültiges Alter!"));
                return;
            }
            // Returns false when the UUID already has a character, which is left unchanged.
            if (!CharacterManager.createCharacter(player.m_20148_(), vorname, nachname, packet.alter())) {
                player.m_213846_(Component.m_237113_("§cDu hast bereits einen Charakter!"));
                return;
            }
            player.m_213846_(Component.m_237113_("§aCharakter " + vorname + " " + nachname + " erstellt! Benutze deinen Personalausweis erneut."));
        });
        // Marked handled right away; the queued work runs later.
        context.get().setPacketHandled(true);
    }
}
