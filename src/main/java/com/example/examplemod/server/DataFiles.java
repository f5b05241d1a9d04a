/*
 * Shared JSON file helpers for the server managers, using one pretty-printing Gson instance. load
 * turns a file into an object of a given type, with a fallback when there is nothing to read.
 * settings makes sure an admin file exists before loading it. save writes an object back, printing
 * any error instead of throwing.
 */
package com.example.examplemod.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

// Gson-Dateien im Config-Ordner, wie beim CompanyManager
final class DataFiles {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    static <T> T load(File file, Type type, T fallback) {
        // A missing file is not an error and simply yields the fallback.
        if (!file.exists()) return fallback;
        try (Reader r = new FileReader(file, StandardCharsets.UTF_8)) {
            T data = GSON.fromJson(r, type);
            // Gson returns null for an empty file, which also yields the fallback.
            return data != null ? data : fallback;
        } catch (Exception e) {
            // Read or parse errors are rethrown rather than replaced by the fallback, so a damaged
            // file stops the server start instead of being overwritten later by empty data.
            throw new IllegalStateException("Kann " + file + " nicht lesen", e);
        }
    }

    // Einstellungen, die der Server-Admin pflegt: fehlt die Datei, wird sie leer angelegt
    static <T> T settings(File file, Type type, T empty) {
        // Writes the empty value first, so a fresh server leaves behind a file such as "{}" for
        // the admin to edit.
        if (!file.exists()) save(file, empty);
        return load(file, type, empty);
    }

    static void save(File file, Object data) {
        // Managers call save before init has set their file; this turns that into a no-op.
        if (file == null) return;
        try {
            file.getParentFile().mkdirs();
            try (Writer w = new FileWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(data, w);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
