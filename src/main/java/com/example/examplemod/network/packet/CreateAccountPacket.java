/*
 * Lets a player whose job is BANK open a bank account for another player. The payload gives first
 * name, last name and player name. The player name is resolved to a profile through a callback,
 * and inside it an IBAN is created with a starting balance of 800.0 and the profile's id as owner.
 * A credit card for that IBAN goes to the employee who sent the request, and the account holder is
 * told if they are online.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.CreditCardItem;
import com.example.examplemod.ExampleMod;
import com.example.examplemod.server.IbanManager;
import com.example.examplemod.server.JobManager;
import com.example.examplemod.server.PlayerJob;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record CreateAccountPacket(String payload) {

    public static void encode(CreateAccountPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.payload());
    }

    public static CreateAccountPacket decode(FriendlyByteBuf buf) {
        return new CreateAccountPacket(buf.m_130277_());
    }

    public static void handle(CreateAccountPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer sender = context.get().getSender();
            // Anyone without the BANK job is dropped silently.
            if (sender == null || JobManager.getJob(sender.m_20148_()) != PlayerJob.BANK)
                return;

            // Payload format: Vorname:Nachname:MC-Name
            String[] parts = packet.payload().split(":", 3);

            // split with a limit of 3 gives at most three parts, so only the player name can
            // contain colons. "Max:Muster" yields two parts and is refused, while "a:b:c:d" gives
            // the player name "c:d".
            if (parts.length != 3) {
                sender.m_213846_(Component
                        .m_237113_("§cUngültiges Format! Bitte Vorname, Nachname und MC Name angeben."));
                return;
            }

            String firstName = parts[0];
            String lastName = parts[1];
            String mcName = parts[2];

            // Everything after the lookup runs inside the callback, which gets an empty result
            // when no profile matches the name.
            sender.m_20194_().m_129927_().m_143967_(mcName, profile -> {
                if (profile.isEmpty()) {
                    sender.m_213846_(Component
                            .m_237113_("§cSpieler '" + mcName + "' nicht gefunden."));
                    return;
                }

                // The account is bound to the resolved profile's id, not to the name as typed.
                UUID targetUuid = profile.get().getId();

                // Generate IBAN
                String iban = IbanManager.createIban();
                // The balance and owner are set right after createIban, before the card is made.
                IbanManager.setBalance(iban, 800.0); // Start balance
                IbanManager.setOwner(iban, targetUuid);

                // Hand over physical Credit Card item with Name
                ItemStack card = new ItemStack(ExampleMod.CREDIT_CARD.get());
                // The card holds the IBAN, the first and last name joined by a space, and the type
                // "personal".
                CreditCardItem.setup(card, iban, firstName + " " + lastName, "personal");

                // If m_36054_ returns false, the card is passed to m_36176_ instead.
                if (!sender.m_150109_().m_36054_(card)) {
                    sender.m_36176_(card, false);
                }

                // Reply to bank employee
                sender.m_213846_(Component
                        .m_237113_("§aKonto für " + firstName + " " + lastName + " (" + profile.get().getName()
                                + ") registriert!"));
                sender.m_213846_(Component
                        .m_237113_("§eKreditkarte mit IBAN " + iban + " wurde dir übergeben."));

                // Inform player directly if online
                ServerPlayer target = sender.m_20194_().m_6846_().m_11259_(targetUuid);
                if (target != null) {
                    target.m_213846_(Component
                            .m_237113_("§aDein Bankkonto bei der Moorbach Bank wurde eröffnet!"));
                    target.m_213846_(Component.m_237113_(
                            "§eEin Mitarbeiter wird dir in Kürze deine Kreditkarte überreichen. Du hast 800€ Startguthaben erhalten!"));
                    target.m_213846_(
                            Component.m_237113_("§bDeine IBAN: " + iban));
                }
            });
        });
        context.get().setPacketHandled(true);
    }
}
