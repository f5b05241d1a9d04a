/*
 * Handles a client request to pay an amount from the sending player's bank balance to the company
 * linked to a cashier block. The packet carries a block position and an amount. handle runs its
 * checks on the server thread in a fixed order: the amount is positive, the block has a linked
 * company name in the sender's dimension, that company still exists, and the balance covers the
 * amount. Only when every check passes is the player debited through EconomyService and the
 * company credited through CompanyManager, followed by a confirmation and a sound. Any failed
 * check stops with an error message, and no money moves.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.server.CashierManager;
import com.example.examplemod.server.CompanyManager;
import com.example.examplemod.server.EconomyService;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

public class ProcessCashierPaymentPacket {
    private final BlockPos pos;
    private final double amount;

    public ProcessCashierPaymentPacket(BlockPos pos, double amount) {
        this.pos = pos;
        this.amount = amount;
    }

    /**
     * Writes the position first and then the amount, and decode reads them back in that same
     * order; changing one side alone would misread every packet.
     */
    public static void encode(ProcessCashierPaymentPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.writeDouble(msg.amount);
    }

    public static ProcessCashierPaymentPacket decode(FriendlyByteBuf buf) {
        return new ProcessCashierPaymentPacket(buf.m_130135_(), buf.readDouble());
    }

    public static void handle(ProcessCashierPaymentPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                // Zero and negative amounts are refused here because the debit below negates the
                // amount, so a negative payment would credit the player instead.
                if (msg.amount <= 0) {
                    player.m_213846_(Component.m_237113_("§cUngültiger Betrag!"));
                    return;
                }

                // Dimension holen
                String dim = player.m_9236_().m_46472_().m_135782_().toString();

                // Hole die Firma, an die gezahlt werden soll
                String companyName = CashierManager.getCompany(msg.pos, dim);
                // The cashier link is looked up by block position together with the dimension id,
                // so the same coordinates in another dimension count as a separate cashier.
                if (companyName == null || companyName.isBlank()) {
                    player.m_213846_(Component.m_237113_("§cFehler: Kassensystem ist nicht verknüpft!"));
                    return;
                }

                // Überprüfe, ob die Firma auch wirklich existiert
                if (CompanyManager.getCompany(companyName) == null) {
                    player.m_213846_(Component.m_237113_("§cFehler: Die verknüpfte Firma existiert nicht mehr!"));
                    return;
                }

                // Prüfe Spielerguthaben
                double currentBalance = EconomyService.getBalance(player);
                // An equal balance is enough: with 100.00 available and a payment of 100.00, the
                // player ends at 0.00.
                if (currentBalance >= msg.amount) {
                    // Spieler belasten & Geld an Firma hinzufügen
                    EconomyService.addBalance(player, -msg.amount);
                    CompanyManager.addBalance(companyName, msg.amount);

                    player.m_213846_(Component.m_237113_("§aZahlung von §e" + String.format("%.2f", msg.amount) + "€ §aerfolgreich an §b" + companyName + " §agesendet."));
                    // Erfolgs-Sound
                    player.m_6330_(SoundEvents.f_11871_, SoundSource.PLAYERS, 1f, 1f);
                } else {
                    // Spieler hat nicht genug Geld auf dem Bankkonto!
                    player.m_213846_(Component.m_237113_("§cDu hast nicht genug Geld auf deinem Bankkonto!"));
                    player.m_6330_(SoundEvents.f_12507_, SoundSource.PLAYERS, 1f, 1f);
                }
            }
        });
        // The packet is marked handled as soon as the work is queued, before the lambda has run on
        // the server thread.
        ctx.get().setPacketHandled(true);
    }
}
