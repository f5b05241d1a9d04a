/*
 * Holds every contract in one list loaded from a JSON file at server start. It offers lookup by
 * id, by player name and addition. Contracts changed in place are only written out when save is
 * called, either by the code that changed them or at server stop.
 */
package com.example.examplemod.server;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContractManager {
    private static List<Contract> contracts = new ArrayList<>();
    private static File saveFile;

    public static void init(File configDir) {
        saveFile = new File(configDir, "dorf4_contracts.json");
        contracts = DataFiles.load(saveFile, new TypeToken<ArrayList<Contract>>(){}.getType(), new ArrayList<>());
    }

    /**
     * Linear search that returns the first contract with that id, or null.
     */
    public static Contract getContract(String id) {
        return contracts.stream().filter(c -> c.getId().equals(id)).findFirst().orElse(null);
    }

    /**
     * Returns the live list itself, so changes through it affect the stored contracts directly.
     */
    public static List<Contract> getContracts() {
        return contracts;
    }

    public static void addContract(Contract contract) {
        // New contracts are written to disk at once.
        contracts.add(contract);
        save();
    }

    /**
     * Stream.toList gives an unmodifiable list; it holds the same Contract objects, which can
     * still be changed.
     */
    public static List<Contract> getContractsForPlayer(String playerName) {
        return contracts.stream()
                .filter(c -> c.hasParty(playerName))
                .toList();
    }

    public static void save() {
        DataFiles.save(saveFile, contracts);
    }
}
