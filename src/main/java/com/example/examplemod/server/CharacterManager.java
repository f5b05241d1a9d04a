/*
 * Stores at most one role-play character per player UUID in a concurrent map, loaded from and
 * saved to a JSON file in the config folder.
 */
package com.example.examplemod.server;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CharacterManager {

    /**
     * Public fields so Gson can read and write them directly.
     */
    public static class Character {
        public String vorname;
        public String nachname;
        public int alter;

        public Character(String vorname, String nachname, int alter) {
            this.vorname = vorname;
            this.nachname = nachname;
            this.alter = alter;
        }
    }

    /**
     * UUIDs are stored as strings, because the map is written to JSON with the UUID as the key.
     */
    private static Map<String, Character> characters = new ConcurrentHashMap<>(); // Spieler-UUID -> Charakter
    private static File saveFile;

    public static void init(File configDir) {
        saveFile = new File(configDir, "dorf4_characters.json");
        // The map type is given explicitly so Gson rebuilds a ConcurrentHashMap of Character
        // values.
        characters = DataFiles.load(saveFile, new TypeToken<ConcurrentHashMap<String, Character>>(){}.getType(), new ConcurrentHashMap<>());
    }

    public static boolean hasCharacter(UUID uuid) {
        return characters.containsKey(uuid.toString());
    }

    /**
     * Returns null for players without a character.
     */
    public static Character getCharacter(UUID uuid) {
        return characters.get(uuid.toString());
    }

    // Ein bestehender Charakter wird nie überschrieben
    public static boolean createCharacter(UUID uuid, String vorname, String nachname, int alter) {
        // Returning false here is what the create packet reports as an existing character.
        if (hasCharacter(uuid)) return false;
        characters.put(uuid.toString(), new Character(vorname, nachname, alter));
        // Saved right after each new character, so the file reflects it without waiting for server
        // stop.
        save();
        return true;
    }

    /**
     * Writes the whole map. Before init, saveFile is null and DataFiles.save does nothing.
     */
    public static void save() {
        DataFiles.save(saveFile, characters);
    }
}
