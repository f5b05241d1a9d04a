/*
 * Applies one edit to the police database from a client request, then pushes the refreshed data to
 * every online police player. Nothing happens unless the sender has the POLIZEI job. The action
 * number chooses the edit, and the three strings are its arguments. After any action, including an
 * unknown number, the server serializes the wanted list, incident reports, criminal records, notes
 * and the police employee list to JSON. It sends them together in one SyncPoliceDbPacket.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.server.JobManager;
import com.example.examplemod.server.PlayerJob;
import com.example.examplemod.server.PoliceDatabase;
import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record UpdatePoliceDbPacket(int action, String data1, String data2, String data3) {
    /**
     * The length limits 1024, 1024 and 4096 must match the ones in decode, field by field.
     */
    public static void encode(UpdatePoliceDbPacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.action);
        buf.m_130072_(packet.data1, 1024);
        buf.m_130072_(packet.data2, 1024);
        buf.m_130072_(packet.data3, 4096);
    }

    public static UpdatePoliceDbPacket decode(FriendlyByteBuf buf) {
        return new UpdatePoliceDbPacket(buf.readInt(), buf.m_130136_(1024), buf.m_130136_(1024), buf.m_130136_(4096));
    }

    public static void handle(UpdatePoliceDbPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            if (player == null || JobManager.getJob(player.m_20148_()) != PlayerJob.POLIZEI) return;

            // The actions are: 0 adds a wanted entry with data3 parsed as the bounty; 1 removes a
            // wanted entry by data1; 2 adds an incident report dated with the server's current
            // date; 3 removes a report; 4 adds a criminal record with the bounty and the sender's
            // name; 5 adds a note; 6 removes a note. If data3 is "abc" in action 0 or 4, the parse
            // fails, the player gets "Ungültiger Betrag!", and the edit is skipped, but the sync
            // below still runs.
            if (packet.action == 0) {
                try { int bounty = Integer.parseInt(packet.data3); PoliceDatabase.addWanted(packet.data1, packet.data2, bounty); } catch (Exception e) { player.m_213846_(Component.m_237113_("§cUngültiger Betrag!")); }
            } else if (packet.action == 1) { PoliceDatabase.removeWanted(packet.data1);
            } else if (packet.action == 2) { String date = LocalDate.now().toString(); PoliceDatabase.addIncidentReport(packet.data1, date, packet.data2, packet.data3);
            } else if (packet.action == 3) { PoliceDatabase.removeIncidentReport(packet.data1);
            } else if (packet.action == 4) { try { int bounty = Integer.parseInt(packet.data3); String copName = player.m_36316_().getName(); PoliceDatabase.addCriminalRecord(packet.data1, packet.data2, bounty, copName); } catch (Exception e) { player.m_213846_(Component.m_237113_("§cUngültiger Betrag!")); } }
            else if (packet.action == 5) { PoliceDatabase.addNote(packet.data1, packet.data2); }
            else if (packet.action == 6) { PoliceDatabase.removeNote(packet.data1); }

            String wantedJson = new Gson().toJson(PoliceDatabase.getWantedList());
            String reportsJson = new Gson().toJson(PoliceDatabase.getIncidentReports());
            String recordsJson = new Gson().toJson(PoliceDatabase.getCriminalRecords());
            String notesJson = new Gson().toJson(PoliceDatabase.getNotes());
            String empJson = new Gson().toJson(JobManager.getEmployees(player.m_20194_(), "polizei"));
            var syncPacket = new SyncPoliceDbPacket(wantedJson, reportsJson, recordsJson, notesJson, empJson);
            // Only online players whose job is POLIZEI receive the update, and every one of them
            // gets the same packet instance.
            for (ServerPlayer online : player.f_8924_.m_6846_().m_11314_()) { if (JobManager.getJob(online.m_20148_()) == PlayerJob.POLIZEI) NetworkHandler.sendToPlayer(online, syncPacket); }
        });
        context.get().setPacketHandled(true);
    }
}
