/*
 * Carries one company management request from the client and applies it on the server. The action
 * decides how the shared fields are read. LOGIN treats param1 as the secret checked by
 * CompanyManager.authenticate and answers with a SyncCompanyPacket. SET_SALARY, ADD_MEMBER and
 * REMOVE_MEMBER first require that the company exists and that c.isInhaber accepts the sender's
 * m_20148_(), and then call the matching CompanyManager method.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.server.CompanyManager;
import com.example.examplemod.server.EconomyService;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CompanyActionPacket {
    private final Action action;
    private final String companyName;
    /**
     * Holds the secret for LOGIN and the member name for ADD_MEMBER; the other actions ignore it.
     */
    private final String param1;
    /**
     * Holds the target member id for SET_SALARY, ADD_MEMBER and REMOVE_MEMBER.
     */
    private final String playerUuid;
    /**
     * Read only by SET_SALARY, as the new salary.
     */
    private final double amount;

    public enum Action {
        LOGIN, SET_SALARY, ADD_MEMBER, REMOVE_MEMBER
    }

    public CompanyActionPacket(Action action, String companyName, String param1, String playerUuid, double amount) {
        this.action = action;
        this.companyName = companyName;
        this.param1 = param1;
        this.playerUuid = playerUuid;
        this.amount = amount;
    }

    /**
     * The write order (action, companyName, param1, playerUuid, amount) must match the argument
     * order in decode.
     */
    public static void encode(CompanyActionPacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.action);
        buf.m_130070_(msg.companyName);
        buf.m_130070_(msg.param1);
        buf.m_130070_(msg.playerUuid);
        buf.writeDouble(msg.amount);
    }

    public static CompanyActionPacket decode(FriendlyByteBuf buf) {
        return new CompanyActionPacket(
                buf.m_130066_(Action.class),
                buf.m_130277_(),
                buf.m_130277_(),
                buf.m_130277_(),
                buf.readDouble());
    }

    /**
     * Runs the action inside enqueueWork; if there is no sender, it ends without a reply.
     */
    public static void handle(CompanyActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null)
                return;

            switch (msg.action) {
                case LOGIN -> {
                    boolean ok = CompanyManager.authenticate(msg.companyName, msg.param1);
                    if (ok) {
                        // Fetched only after authenticate succeeds; the reply carries the current
                        // balance and member list.
                        CompanyManager.Company company = CompanyManager.getCompany(msg.companyName);
                        NetworkHandler.sendToPlayer(player,
                                new SyncCompanyPacket(msg.companyName,
                                        company.balance, company.members));
                    } else {
                        // A failed login is reported by a sync packet named ERROR, with a zero
                        // balance and an empty list, not by a chat message.
                        NetworkHandler.sendToPlayer(player,
                                new SyncCompanyPacket("ERROR", 0.0,
                                        new ArrayList<>()));
                    }
                }
                case SET_SALARY -> {
                    CompanyManager.Company c = CompanyManager.getCompany(msg.companyName);
                    if (c != null && c.isInhaber(player.m_20148_())) {
                        CompanyManager.setSalary(msg.companyName, msg.playerUuid, msg.amount);
                        player.m_213846_(Component
                                .m_237113_("§aGehalt für " + msg.playerUuid + " auf " + EconomyService.formatBalance(msg.amount) + " gesetzt."));
                    } else {
                        // Only SET_SALARY reports a refused request; ADD_MEMBER and REMOVE_MEMBER
                        // stay silent when the check fails.
                        player.m_213846_(Component.m_237113_("§cKeine Berechtigung!"));
                    }
                }
                case ADD_MEMBER -> {
                    CompanyManager.Company c = CompanyManager.getCompany(msg.companyName);
                    if (c != null && c.isInhaber(player.m_20148_())) {
                        // New members always start as MITARBEITER with a salary of 0.0; a salary
                        // can then be set with SET_SALARY.
                        CompanyManager.addMember(msg.companyName, msg.param1, msg.playerUuid,
                                CompanyManager.Rank.MITARBEITER, 0.0);
                        player.m_213846_(Component.m_237113_("§aMitarbeiter " + msg.param1 + " hinzugefügt."));
                    }
                }
                case REMOVE_MEMBER -> {
                    CompanyManager.Company c = CompanyManager.getCompany(msg.companyName);
                    if (c != null && c.isInhaber(player.m_20148_())) {
                        CompanyManager.removeMember(msg.companyName, msg.playerUuid);
                        player.m_213846_(Component.m_237113_("§aMitarbeiter entfernt."));
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
