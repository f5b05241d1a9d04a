/*
 * Keeps the police records (wanted persons, incident reports, criminal records, notes) in static
 * lists that init loads from dorf4_policedb.json, with an empty Data passed to DataFiles.load as
 * the default. Every add or remove writes the whole set back at once. init must run before any
 * change, since save writes to the file that init sets.
 */
package com.example.examplemod.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PoliceDatabase {

    public record Wanted(String name, String reason, int bounty) {}
    public record IncidentReport(String title, String date, String description, String details) {}
    public record CriminalRecord(String name, String offence, int fine, String officer) {}
    public record Note(String title, String text) {}

    private static class Data {
        List<Wanted> wanted = new ArrayList<>();
        List<IncidentReport> reports = new ArrayList<>();
        List<CriminalRecord> records = new ArrayList<>();
        List<Note> notes = new ArrayList<>();
    }

    private static Data data = new Data();
    private static File saveFile;

    public static void init(File configDir) {
        saveFile = new File(configDir, "dorf4_policedb.json");
        data = DataFiles.load(saveFile, Data.class, new Data());
    }

    public static void addWanted(String name, String reason, int bounty) { data.wanted.add(new Wanted(name, reason, bounty)); save(); }
    /**
     * Removes every entry whose name matches exactly, case included, so duplicates added under one
     * name go together.
     */
    public static void removeWanted(String name) { data.wanted.removeIf(w -> w.name().equals(name)); save(); }
    public static void addIncidentReport(String title, String date, String description, String details) { data.reports.add(new IncidentReport(title, date, description, details)); save(); }
    public static void removeIncidentReport(String title) { data.reports.removeIf(r -> r.title().equals(title)); save(); }
    /**
     * Criminal records can only be added through this class; none of its methods removes them.
     */
    public static void addCriminalRecord(String name, String offence, int fine, String officer) { data.records.add(new CriminalRecord(name, offence, fine, officer)); save(); }
    public static void addNote(String title, String text) { data.notes.add(new Note(title, text)); save(); }
    public static void removeNote(String title) { data.notes.removeIf(n -> n.title().equals(title)); save(); }

    /**
     * The getters hand out the stored lists themselves, so changes made through them reach the
     * file only on the next save().
     */
    public static List<Wanted> getWantedList() { return data.wanted; }
    public static List<IncidentReport> getIncidentReports() { return data.reports; }
    public static List<CriminalRecord> getCriminalRecords() { return data.records; }
    public static List<Note> getNotes() { return data.notes; }

    public static void save() {
        DataFiles.save(saveFile, data);
    }
}
