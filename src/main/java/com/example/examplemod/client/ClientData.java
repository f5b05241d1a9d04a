package com.example.examplemod.client;

import com.example.examplemod.network.packet.SyncCompanyPacket;
import com.example.examplemod.network.packet.SyncMelderPacket;
import com.example.examplemod.network.packet.SyncPoliceDbPacket;

// Was der Server dem Client für die Handy-Apps geschickt hat
public final class ClientData {
    /**
     * All fields are written on the client thread by the sync packets; the object fields stay null
     * until their first sync arrives.
     */
    public static double bankBalance;
    /**
     * Starts as an empty JSON array so the contracts list can be parsed before any sync.
     */
    public static String contractsJson = "[]";
    public static SyncCompanyPacket company;
    public static SyncPoliceDbPacket policeDb;
    public static SyncMelderPacket melder;
}
