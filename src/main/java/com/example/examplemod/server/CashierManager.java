/*
 * Maps cashier block positions to company names from an admin-maintained JSON file. The file is
 * loaded once at server start and only read afterwards.
 */
package com.example.examplemod.server;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

public class CashierManager {
    // dorf4_cashiers.json, vom Server-Admin gepflegt: "<Dimension> <x> <y> <z>" -> Firmenname,
    // z.B. "minecraft:overworld 10 64 -3": "Baeckerei"
    private static Map<String, String> links = new HashMap<>();

    public static void init(File configDir) {
        // If the file is missing, DataFiles.settings writes an empty map first, so admins get a
        // file to fill in.
        links = DataFiles.settings(new File(configDir, "dorf4_cashiers.json"), new TypeToken<HashMap<String, String>>(){}.getType(), new HashMap<>());
    }

    /**
     * Builds the same key format as the file. It returns null for any position without an entry,
     * and a key with extra spaces in the file never matches.
     */
    public static String getCompany(BlockPos pos, String dimension) {
        return links.get(dimension + " " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
    }
}
