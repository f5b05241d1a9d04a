/*
 * Runs a central bank company, "Zentralbank", that grows money on a timer, using two upgrade
 * levels and hourly payouts to job companies, and keeps its own settings in a separate JSON file.
 * init loads the levels and payouts, creates the bank and four state companies if they are
 * missing, gives each state company a default payout of 2000 if none is stored, and saves. At the
 * end of each server tick, onServerTick resets everything if the bank is deeply in debt, adds
 * printed money when its counter reaches the interval, and runs company income and job payouts
 * every 72000 ticks. Upgrades and payouts draw from the bank through CompanyManager.withdraw.
 */
package com.example.examplemod.server;

import com.example.examplemod.ExampleMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = ExampleMod.MODID)
public class BankTycoonManager {
    /**
     * This is set only by init, and load and save both use it, so init has to run before anything
     * that persists.
     */
    private static File saveFile;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Upgrades (0-5)
    public static int speedLevel = 0;
    /**
     * Both levels range from 0 to 5. They index the five-entry cost tables, which apply only below
     * 5, and the six-entry yield and interval tables, which Math.min clamps.
     */
    public static int amountLevel = 0;

    // Job-Gehälter (JobID -> Betrag)
    public static Map<String, Double> jobPayouts = new HashMap<>();

    /**
     * These count ticks toward the next print and the next payout. Neither is saved, so both start
     * again at 0 when the server restarts.
     */
    private static int tickCounter = 0;
    private static int payoutTickCounter = 0;

    public static void init(File configDir) {
        saveFile = new File(configDir, "dorf4_banktycoon.json");
        load();
        
        // Zentralbank initial erstellen & Admin setzen
        if (CompanyManager.getCompany("Zentralbank") == null) {
            CompanyManager.createCompany("Zentralbank", "admin");
            CompanyManager.addBalance("Zentralbank", 200000); // Mit 200k starten
        }
        
        // Staatliche Unternehmen sicherstellen
        String[] stateCompanies = {"Feuerwehr", "Polizei", "Justiz", "Krankenhaus"};
        for (String cName : stateCompanies) {
            if (CompanyManager.getCompany(cName) == null) {
                CompanyManager.createCompany(cName, "admin");
            }
            // Payouts already loaded from the file are kept; only a state company without an entry
            // gets 2000.
            if (!jobPayouts.containsKey(cName)) {
                jobPayouts.put(cName, 2000.0); // Standardgehalt 2k
            }
        }
        save();
    }

    private static void load() {
        // A missing file keeps the defaults, while an unreadable one is rethrown as
        // IllegalStateException.
        if (!saveFile.exists()) return;
        try (Reader r = new FileReader(saveFile)) {
            Type type = new TypeToken<Map<String, Object>>(){}.getType();
            Map<String, Object> data = GSON.fromJson(r, type);
            if (data == null) return;
            
            // Gson reads numbers into an Object map as Double, so each value is cast to Number
            // before being converted.
            if (data.containsKey("speedLevel")) speedLevel = ((Number) data.get("speedLevel")).intValue();
            if (data.containsKey("amountLevel")) amountLevel = ((Number) data.get("amountLevel")).intValue();
            if (data.containsKey("jobPayouts")) {
                @SuppressWarnings("unchecked")
                Map<String, Number> payouts = (Map<String, Number>) data.get("jobPayouts");
                // The loaded entries are merged into the existing map, so keys absent from the
                // file stay.
                payouts.forEach((k, v) -> jobPayouts.put(k, v.doubleValue()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Kann " + saveFile + " nicht lesen", e);
        }
    }

    public static void save() {
        try {
            Map<String, Object> data = new HashMap<>();
            data.put("speedLevel", speedLevel);
            data.put("amountLevel", amountLevel);
            // The payout map is written as a nested JSON object, which load reads back as a map of
            // numbers.
            data.put("jobPayouts", jobPayouts);
            
            try (Writer w = new FileWriter(saveFile)) {
                GSON.toJson(data, w);
            }
        } catch (Exception e) {
            // Write errors are only printed, and the values in memory stay as they are.
            e.printStackTrace();
        }
    }

    // === UPGRADE LOGIK ===
    
    public static int getSpeedCost() {
        // Returns the price of the next speed level, or -1 at the maximum; for example, at level 2
        // it costs 5000 to reach level 3.
        if (speedLevel >= 5) return -1;
        int[] costs = {500, 2500, 5000, 10000, 25000};
        return costs[speedLevel];
    }

    public static int getAmountCost() {
        if (amountLevel >= 5) return -1;
        int[] costs = {500, 2500, 5000, 10000, 25000};
        return costs[amountLevel];
    }

    public static double getPrintAmount() {
        double[] yields = {50.0, 150.0, 400.0, 1000.0, 2500.0, 5000.0};
        // For example, amount level 3 prints 1000 per interval.
        return yields[Math.min(5, amountLevel)];
    }

    public static int getPrintIntervalTicks() {
        // Level 0: 10 min (12000 ticks), Level 5: 1 min (1200 ticks)
        int[] minutes = {10, 7, 5, 3, 2, 1}; 
        // The interval is minutes times 60 seconds times 20 ticks; at speed level 2 that is 5 × 60
        // × 20 = 6000 ticks.
        return minutes[Math.min(5, speedLevel)] * 60 * 20;
    }

    /**
     * The level rises and is saved only if the bank can pay the full cost; otherwise nothing
     * changes and the call returns false.
     */
    public static boolean upgradeSpeed() {
        if (speedLevel >= 5) return false;
        int cost = getSpeedCost();
        if (CompanyManager.withdraw("Zentralbank", cost)) {
            speedLevel++;
            save();
            return true;
        }
        return false;
    }

    public static boolean upgradeAmount() {
        if (amountLevel >= 5) return false;
        int cost = getAmountCost();
        if (CompanyManager.withdraw("Zentralbank", cost)) {
            amountLevel++;
            save();
            return true;
        }
        return false;
    }

    // === TICK LOGIK ===
    
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase runs, so this logic runs once per server tick.
        if (event.phase != TickEvent.Phase.END) return;

        CompanyManager.Company bank = CompanyManager.getCompany("Zentralbank");
        if (bank == null) return;

        // Staatsbankrott-Check
        if (bank.balance < -5000) {
            // Notstillstand: Upgrades verkümmern
            speedLevel = 0;
            amountLevel = 0;
            // The balance is written directly on the shared Company object; it reaches the company
            // file at CompanyManager's next save.
            bank.balance = 0; // Bereinigen
            save();
            // Returning here skips printing and payouts for this tick, and the payout counter does
            // not advance either.
            return;
        }

        // 1. PRINTING LOGIC (GELDPRESSE)
        // Nur drucken, wenn Spieler online sind und mindestens eine Geldpresse platziert ist
        
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // The counter advances only while players are online and geldpresserCount is above zero.
        // With players online but no press placed, it keeps its value instead of resetting.
        if (server != null && server.m_7416_() > 0 && isGeldpresserPlaced(server)) {
            tickCounter++;
            // For example, at level 0 the bank gets 50 after 12000 counted ticks. If an upgrade
            // shortens the interval below the current count, the print happens on the next counted
            // tick.
            if (tickCounter >= getPrintIntervalTicks()) {
                tickCounter = 0;
                double amount = getPrintAmount();
                CompanyManager.addBalance("Zentralbank", amount);
            }
        } else if (server != null && server.m_7416_() == 0) {
            tickCounter = 0; // Keine Spieler online
        }

        // 2. AUTOMATIC PAYOUTS (alle 72000 Ticks = 1 Stunde)
        payoutTickCounter++;
        // This counter advances every tick, whether or not anyone is online; 72000 ticks at 20 per
        // second is 3600 seconds.
        if (payoutTickCounter >= 72000) {
            payoutTickCounter = 0;
            // Every company gets its periodicIncome here, and this money is not taken from the
            // bank.
            CompanyManager.payCompanies(); // Regelmäßiges Einkommen der Firmen
            
            for (Map.Entry<String, Double> entry : jobPayouts.entrySet()) {
                String jobId = entry.getKey();
                double amount = entry.getValue();
                if (amount <= 0) continue;

                // The job id is normalized so that "POLIZEI" or "polizei" becomes "Polizei".
                // Company lookup ignores case anyway, so this form only matters as the name of a
                // newly created company.
                String companyName = jobId.substring(0, 1).toUpperCase() + jobId.substring(1).toLowerCase();
                if (CompanyManager.getCompany(companyName) == null) {
                    CompanyManager.createCompany(companyName, "admin");
                }

                // Each payout is paid in full or not at all. With 1500 in the bank and a payout of
                // 2000, that company gets nothing this hour, while later entries in the HashMap's
                // unspecified order may still be paid.
                if (CompanyManager.withdraw("Zentralbank", amount)) {
                    CompanyManager.addBalance(companyName, amount);
                }
            }
        }
    }

    // Hilfsmethode zum Check ob Geldpresse aktiv ist (platziert in der Welt)
    public static int geldpresserCount = 0;
    /**
     * The answer depends only on geldpresserCount, which is kept up to date outside this class.
     */
    public static boolean isGeldpresserPlaced(MinecraftServer server) {
        return geldpresserCount > 0; 
    }

    /**
     * Adds or replaces the payout and saves at once; a zero or negative amount makes the hourly
     * loop skip that job.
     */
    public static void setPayout(String jobId, double amount) {
        jobPayouts.put(jobId, amount);
        save();
    }
}
