/*
 * Bank accounts keyed by IBAN, each with a balance and an optional owner UUID, plus a lookup from
 * lower-cased company name to that company's IBAN. Both maps live in one Data object saved as a
 * single JSON file. Every change is saved right away.
 */
package com.example.examplemod.server;

import java.io.File;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class IbanManager {

    public static class Account {
        public double balance;
        public String owner; // UUID des Inhabers, null bei Firmenkonten
    }

    /**
     * Wraps both maps so they are loaded and saved together.
     */
    private static class Data {
        Map<String, Account> accounts = new ConcurrentHashMap<>();
        Map<String, String> companyIbans = new ConcurrentHashMap<>(); // Firmenname (klein) -> IBAN
    }

    private static final Random RANDOM = new Random();
    private static Data data = new Data();
    private static File saveFile;

    public static void init(File configDir) {
        saveFile = new File(configDir, "dorf4_ibans.json");
        data = DataFiles.load(saveFile, Data.class, new Data());
    }

    /**
     * Builds "DE" followed by 20 random digits, 22 characters in all, and retries until no account
     * has that IBAN. The new empty account is stored and saved before returning.
     */
    public static String createIban() {
        String iban;
        do {
            StringBuilder sb = new StringBuilder("DE");
            for (int i = 0; i < 20; i++) sb.append(RANDOM.nextInt(10));
            iban = sb.toString();
        } while (data.accounts.containsKey(iban));
        data.accounts.put(iban, new Account());
        save();
        return iban;
    }

    /**
     * Unknown IBANs read as balance 0.
     */
    public static double getBalance(String iban) {
        Account a = data.accounts.get(iban);
        return a != null ? a.balance : 0;
    }

    public static void setBalance(String iban, double balance) {
        // Setting a balance on an unknown IBAN creates that account.
        data.accounts.computeIfAbsent(iban, k -> new Account()).balance = balance;
        save();
    }

    public static void addBalance(String iban, double delta) {
        // Read then write: an account at 100 with delta -30 ends at 70. An unknown IBAN starts
        // from 0.
        setBalance(iban, getBalance(iban) + delta);
    }

    public static void setOwner(String iban, UUID owner) {
        // Stored as a string so the account serializes to plain JSON.
        data.accounts.computeIfAbsent(iban, k -> new Account()).owner = owner.toString();
        save();
    }

    public static UUID getPlayerByIban(String iban) {
        Account a = data.accounts.get(iban);
        // Null for unknown IBANs and for accounts without an owner, such as company accounts.
        return a != null && a.owner != null ? UUID.fromString(a.owner) : null;
    }

    public static String getOrCreateCompanyIban(String companyName) {
        // The name is lower-cased for both lookup and storage, so "Baeckerei" and "baeckerei" get
        // the same IBAN.
        String iban = data.companyIbans.get(companyName.toLowerCase());
        if (iban == null) {
            // createIban already saves the account; the second save also records the name mapping.
            iban = createIban();
            data.companyIbans.put(companyName.toLowerCase(), iban);
            save();
        }
        return iban;
    }

    public static void save() {
        DataFiles.save(saveFile, data);
    }
}
