/*
 * Handles contract actions from a client, chosen by an integer code. Code 0 accepts a pending
 * contract. Code 1 asks for, confirms or answers the ending of one. Code 2 creates a contract
 * offer, code 3 rejects a pending request to end a contract, and code 4 creates a payment request.
 * The sender is identified by profile name, and every role check compares names ignoring case.
 * Codes 2 and 4 also notify the other player and, if that player is online, send them a JSON list
 * of their contracts.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.server.Contract;
import com.example.examplemod.server.ContractManager;
import com.google.gson.Gson;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * contractId is used by codes 0, 1 and 3; targetPlayer, duration, dailyAmount and title only by
 * codes 2 and 4.
 */
public record ContractActionPacket(int action, String contractId, String targetPlayer, int duration, int dailyAmount,
        String title) {

    public static void encode(ContractActionPacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.action());
        // Null strings are sent as empty ones, so after decode no string field is null and codes 2
        // and 4 can call isEmpty directly.
        buf.m_130070_(packet.contractId() != null ? packet.contractId() : "");
        buf.m_130070_(packet.targetPlayer() != null ? packet.targetPlayer() : "");
        buf.writeInt(packet.duration());
        buf.writeInt(packet.dailyAmount());
        buf.m_130070_(packet.title() != null ? packet.title() : "");
    }

    public static ContractActionPacket decode(FriendlyByteBuf buf) {
        return new ContractActionPacket(buf.readInt(), buf.m_130277_(), buf.m_130277_(), buf.readInt(), buf.readInt(),
                buf.m_130277_());
    }

    public static void handle(ContractActionPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            if (player == null)
                return;
            String playerName = player.m_36316_().getName();

            if (packet.action() == 0) { // ACCEPT
                Contract c = ContractManager.getContract(packet.contractId());
                // Only the named acceptor may activate a contract, and only from PENDING; any
                // other sender or state is ignored without a message.
                if (c != null && c.getState() == Contract.ContractState.PENDING
                        && c.getAcceptorName().equalsIgnoreCase(playerName)) {
                    c.setState(Contract.ContractState.ACTIVE);
                    ContractManager.save();
                    player.m_5661_(Component.m_237113_("§aVertrag angenommen!"), true);
                }
            } else if (packet.action() == 1) { // DENY / REQUEST CANCEL
                Contract c = ContractManager.getContract(packet.contractId());
                if (c != null && c.getState() == Contract.ContractState.ACTIVE && c.hasParty(playerName)) {
                    // Ending an active contract takes both parties. The first call records who
                    // asked, a call from the other party sets CANCELLED, and a repeat by the same
                    // party only gets a reminder.
                    if (c.getCancellationRequestBy() == null) {
                        c.setCancellationRequestBy(playerName);
                        player.m_5661_(
                                Component.m_237113_("§eAuflösung angefragt! Die andere Partei muss zustimmen."),
                                true);
                    } else if (!c.getCancellationRequestBy().equalsIgnoreCase(playerName)) {
                        c.setState(Contract.ContractState.CANCELLED); // Aufhebungsvertrag ist unterschrieben
                        player.m_5661_(Component.m_237113_("§cVertrag aufgelöst!"), true);
                    } else {
                        player.m_5661_(Component.m_237113_("§cDu hast die Auflösung bereits angefragt."), true);
                    }
                    // Saved in all three cases, including the reminder, where nothing changed.
                    ContractManager.save();
                } else if (c != null && c.getState() == Contract.ContractState.PENDING) {
                    // A pending contract can be withdrawn by its sender or refused by its
                    // receiver; it is removed from the list outright rather than marked.
                    if (c.getReceiverName().equalsIgnoreCase(playerName)
                            || c.getSenderName().equalsIgnoreCase(playerName)) {
                        ContractManager.getContracts().remove(c);
                        ContractManager.save();
                        player.m_5661_(Component.m_237113_("§cVertrag abgelehnt / zurückgezogen!"), true);
                    }
                }
            } else if (packet.action() == 3) { // DECLINE CANCELLATION
                Contract c = ContractManager.getContract(packet.contractId());
                // Only the party who did not ask may reject the request. This clears it and leaves
                // the contract ACTIVE.
                if (c != null && c.getState() == Contract.ContractState.ACTIVE && c.hasParty(playerName) && c.getCancellationRequestBy() != null
                        && !c.getCancellationRequestBy().equalsIgnoreCase(playerName)) {
                    c.setCancellationRequestBy(null);
                    player.m_5661_(Component.m_237113_("§cKündigung abgelehnt."), true);
                    ContractManager.save();
                }
            } else if (packet.action() == 2) { // CREATE CONTRACT
                // An empty name or title, or a duration or daily amount that is not positive, is
                // refused before any contract is built.
                if (packet.targetPlayer().isEmpty() || packet.title().isEmpty() || packet.duration() <= 0
                        || packet.dailyAmount() <= 0) {
                    player.m_5661_(Component.m_237113_("§cUngültige Vertragsdaten!"), true);
                    return;
                }

                // The requester becomes the sender and the target the receiver, and a fresh random
                // UUID string becomes the id.
                Contract contract = new Contract(
                        UUID.randomUUID().toString(),
                        playerName,
                        packet.targetPlayer(),
                        packet.duration(),
                        packet.title(),
                        packet.dailyAmount(),
                        Contract.ContractState.PENDING);
                ContractManager.addContract(contract);
                player.m_5661_(
                        Component.m_237113_("§aVertragsanfrage an " + contract.getReceiverName() + " gesendet!"), true);

                // Sync to receiver if online
                ServerPlayer target = context.get().getSender().f_8924_.m_6846_()
                        .m_11255_(packet.targetPlayer());
                // The lookup uses the name as typed. If no online player matches, the contract is
                // still stored and no notice is sent.
                if (target != null) {
                    target.m_213846_(Component
                            .m_237113_("§e[Verträge App] §fDu hast eine neue Vertragsanfrage von "
                                    + playerName + " erhalten!"));
                    // Sends the target's whole contract list, serialized with Gson, rather than
                    // just the new contract.
                    NetworkHandler.sendToPlayer(target,
                            new SyncContractsPacket(
                                    new Gson().toJson(
                                            ContractManager.getContractsForPlayer(packet.targetPlayer()))));
                }
            } else if (packet.action() == 4) { // REQUEST PAYMENT
                if (packet.targetPlayer().isEmpty() || packet.title().isEmpty() || packet.duration() <= 0
                        || packet.dailyAmount() <= 0) {
                    player.m_5661_(Component.m_237113_("§cUngültige Daten!"), true);
                    return;
                }

                // The roles are reversed from code 2: the target becomes the sender, who pays
                // dailyAmount, and the requester becomes the receiver.
                Contract contract = new Contract(
                        UUID.randomUUID().toString(),
                        packet.targetPlayer(),
                        playerName,
                        packet.duration(),
                        packet.title(),
                        packet.dailyAmount(),
                        Contract.ContractState.PENDING);
                contract.setAcceptorName(contract.getSenderName()); // der Zahlende muss zustimmen
                ContractManager.addContract(contract);
                player.m_5661_(Component
                        .m_237113_("§aZahlungsaufforderung an " + contract.getSenderName() + " gesendet!"), true);

                // Sync to target if online
                ServerPlayer target = context.get().getSender().f_8924_.m_6846_()
                        .m_11255_(packet.targetPlayer());
                if (target != null) {
                    target.m_213846_(Component
                            .m_237113_("§c[Verträge App] §fDu hast eine neue Zahlungsaufforderung von "
                                    + playerName + " erhalten!"));
                    NetworkHandler.sendToPlayer(target,
                            new SyncContractsPacket(
                                    new Gson().toJson(
                                            ContractManager.getContractsForPlayer(packet.targetPlayer()))));
                }
            }
        });
        context.get().setPacketHandled(true);
    }
}
