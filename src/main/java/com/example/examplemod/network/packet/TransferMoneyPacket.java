/*
 * Handles a client request to move a whole-euro amount from the sending player to the owner of a
 * target IBAN. On the server thread, handle checks that there is a sender and a positive amount,
 * that the IBAN maps to a player UUID, and that this player is online. It also checks that the
 * target is not the sender and that the sender's balance covers the amount. It then changes both
 * balances through EconomyService, syncs both phones, and sends a message to each side.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.server.EconomyService;
import com.example.examplemod.server.IbanManager;
import com.example.examplemod.server.PhoneService;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * The amount is an int, so only whole euros can be sent; the comparison with the double balance
 * widens it.
 */
public record TransferMoneyPacket(String targetIban, int amount) {
    public static void encode(TransferMoneyPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.targetIban());
        buf.writeInt(packet.amount());
    }

    public static TransferMoneyPacket decode(FriendlyByteBuf buf) {
        return new TransferMoneyPacket(buf.m_130277_(), buf.readInt());
    }

    public static void handle(TransferMoneyPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer sender = context.get().getSender();
            if (sender == null || packet.amount() <= 0) return;

            String targetIban = packet.targetIban();
            UUID targetUuid = IbanManager.getPlayerByIban(targetIban);

            if (targetUuid == null) {
                sender.m_5661_(Component.m_237113_("§cKonto " + targetIban + " nicht gefunden!"), false);
                return;
            }

            // The recipient has to be online because EconomyService credits money through a
            // ServerPlayer, using the card in that player's inventory.
            ServerPlayer target = sender.f_8924_.m_6846_().m_11259_(targetUuid);
            if (target == null) {
                sender.m_5661_(Component.m_237113_("§cDer Inhaber dieses Kontos ist offline!"), false);
                return;
            }

            // The comparison is by UUID, not IBAN, so the transfer is refused for any IBAN the
            // sender owns, even one other than the card that would be debited.
            if (target.m_20148_().equals(sender.m_20148_())) {
                sender.m_5661_(Component.m_237113_("§cDu kannst dir nicht selbst Geld senden!"), false);
                return;
            }

            double bal = EconomyService.getBalance(sender);
            if (bal < packet.amount()) {
                sender.m_5661_(Component.m_237113_("§cNicht genug Guthaben!"), false);
                return;
            }

            EconomyService.addBalance(sender, -packet.amount());
            EconomyService.addBalance(target, packet.amount());

            // Both phones are synced only after both balances have changed, so each shows the
            // final value.
            PhoneService.syncBankBalance(sender);
            PhoneService.syncBankBalance(target);

            sender.m_5661_(Component.m_237113_("§a" + packet.amount() + " € an " + target.m_7755_().getString() + " überwiesen."), false);
            target.m_5661_(Component.m_237113_("§a" + packet.amount() + " € von " + sender.m_7755_().getString() + " empfangen."), false);
        });
        context.get().setPacketHandled(true);
    }
}
