/*
 * Keeps all companies in memory, keyed by lower-cased name, and rewrites the whole set to a JSON
 * file after each change. Each company holds a password, an IBAN from IbanManager, a balance, a
 * periodic income from CompanyConfig, and members with a rank name and salary. Every access lowers
 * the name first, so lookups ignore case, while the stored display name keeps its original case.
 * init sets the file and loads it; until then, save returns without writing.
 */
package com.example.examplemod.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CompanyManager {

    /**
     * Members store the constant's name() string rather than the enum, so saved files match ranks
     * by that text. displayName is only the readable label.
     */
    public enum Rank {
        AZUBI("Azubi"),
        MITARBEITER("Mitarbeiter"),
        AUSBILDER("Ausbilder"),
        STV_INHABER("Stv. Inhaber"),
        INHABER("Inhaber");

        public final String displayName;
        Rank(String n) { this.displayName = n; }
    }

    public static class Member {
        public String playerName;
        public String playerUuid;
        public String rank;       // Rank.name()
        public double salary;

        /**
         * The no-argument constructors let Gson create instances when loading.
         */
        public Member() {}
        public Member(String playerName, String playerUuid, Rank rank, double salary) {
            this.playerName = playerName;
            this.playerUuid = playerUuid;
            this.rank = rank.name();
            this.salary = salary;
        }
    }

    public static class Company {
        public String name;
        public String password;
        public String iban;           // Eigene IBAN der Firma
        public double balance;
        /**
         * Because the list is initialized here, a new company starts with no members.
         */
        public List<Member> members = new ArrayList<>();
        public double periodicIncome; // Regelmäßiges Einkommen der Firma

        public Company() {}
        public Company(String name, String password, String iban, double periodicIncome) {
            this.name = name;
            this.password = password;
            this.iban = iban;
            this.balance = 0;
            this.periodicIncome = periodicIncome;
        }

        /**
         * Matches members by the UUID's string form and returns the first match; addMember keeps
         * at most one entry per UUID string.
         */
        public Member getMember(UUID uuid) {
            return members.stream()
                    .filter(m -> m.playerUuid.equals(uuid.toString()))
                    .findFirst().orElse(null);
        }

        public boolean isMember(UUID uuid) {
            return getMember(uuid) != null;
        }

        /**
         * Both the owner rank and the deputy owner rank count as owner here.
         */
        public boolean isInhaber(UUID uuid) {
            Member m = getMember(uuid);
            return m != null && (m.rank.equals(Rank.INHABER.name()) || m.rank.equals(Rank.STV_INHABER.name()));
        }
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The stored Company objects are mutable and handed out as they are, so callers such as
     * BankTycoonManager can change a balance directly.
     */
    private static final Map<String, Company> companies = new ConcurrentHashMap<>();
    private static File saveFile;

    public static void init(File configDir) {
        saveFile = new File(configDir, "dorf4_companies.json");
        load();
    }

    /**
     * Returns false if any case variant of the name exists, so "Polizei" blocks "polizei". The
     * IBAN and income are fetched before the company is stored.
     */
    public static boolean createCompany(String name, String password) {
        if (companies.containsKey(name.toLowerCase())) return false;
        String iban = IbanManager.getOrCreateCompanyIban(name);
        double income = CompanyConfig.getCompanyIncome(name);
        companies.put(name.toLowerCase(), new Company(name, password, iban, income));
        save();
        return true;
    }

    /**
     * Zentralbank can never be deleted, whatever case the name is given in.
     */
    public static boolean deleteCompany(String name) {
        if (name.equalsIgnoreCase("Zentralbank")) return false;
        if (!companies.containsKey(name.toLowerCase())) return false;
        companies.remove(name.toLowerCase());
        save();
        return true;
    }

    public static Company getCompany(String name) {
        return companies.get(name.toLowerCase());
    }

    public static Collection<Company> getAllCompanies() {
        // Returns the map's live values view, so later additions and removals show through it.
        return companies.values();
    }

    /**
     * Compares the stored password by plain equality; an unknown company gives false.
     */
    public static boolean authenticate(String name, String password) {
        Company c = getCompany(name);
        return c != null && c.password.equals(password);
    }

    /**
     * Removing any existing entry first means a player's rank or salary is replaced rather than
     * duplicated; the new entry goes to the end of the list.
     */
    public static boolean addMember(String companyName, String playerName, String playerUuid, Rank rank, double salary) {
        Company c = getCompany(companyName);
        if (c == null) return false;
        // Replace if exists
        c.members.removeIf(m -> m.playerUuid.equals(playerUuid));
        c.members.add(new Member(playerName, playerUuid, rank, salary));
        save();
        return true;
    }

    public static boolean removeMember(String companyName, String playerUuid) {
        Company c = getCompany(companyName);
        if (c == null) return false;
        boolean removed = c.members.removeIf(m -> m.playerUuid.equals(playerUuid));
        if (removed) save();
        return removed;
    }

    /**
     * This method parses the UUID with UUID.fromString, so a malformed string throws
     * IllegalArgumentException, while addMember and removeMember compare the raw strings.
     */
    public static boolean setSalary(String companyName, String playerUuid, double salary) {
        Company c = getCompany(companyName);
        if (c == null) return false;
        Member m = c.getMember(UUID.fromString(playerUuid));
        if (m == null) return false;
        m.salary = salary;
        save();
        return true;
    }

    public static void addBalance(String companyName, double amount) {
        Company c = getCompany(companyName);
        if (c != null) {
            c.balance += amount;
            save();
        }
    }

    /**
     * Refuses when the balance is below the amount, and an exactly equal balance drops to 0. For
     * example, 1500 against 2000 returns false and leaves the balance unchanged.
     */
    public static boolean withdraw(String companyName, double amount) {
        Company c = getCompany(companyName);
        if (c == null || c.balance < amount) return false;
        c.balance -= amount;
        save();
        return true;
    }

    /**
     * Adds each company's periodicIncome without drawing it from any account, and saves once after
     * the loop.
     */
    public static void payCompanies() {
        for (Company c : companies.values()) {
            c.balance += c.periodicIncome;
        }
        save();
    }

    private static void load() {
        if (saveFile == null || !saveFile.exists()) return;
        try (Reader r = new FileReader(saveFile)) {
            // The file is a JSON array of companies, re-keyed by lower-cased name, so a later
            // entry with the same key replaces an earlier one. Read errors are rethrown as
            // IllegalStateException.
            Company[] arr = GSON.fromJson(r, Company[].class);
            if (arr != null) {
                for (Company c : arr) {
                    companies.put(c.name.toLowerCase(), c);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Kann " + saveFile + " nicht lesen", e);
        }
    }

    public static void save() {
        if (saveFile == null) return;
        try {
            // Creates the config folder if it is missing. The whole array is rewritten on each
            // call, and write errors are only printed, leaving memory unchanged.
            saveFile.getParentFile().mkdirs();
            try (Writer w = new FileWriter(saveFile)) {
                GSON.toJson(companies.values().toArray(), w);
            }
        } catch (Exception e) {
            e.printStackTrace(); 
        }
    }

    /**
     * Performs the same full write as save.
     */
    public static void shutdown() {
        save();
    }
}
