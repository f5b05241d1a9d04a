/*
 * Read-only company income table that an admin maintains in a JSON file, looked up by company
 * name.
 */
package com.example.examplemod.server;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CompanyConfig {
    // dorf4_company_income.json, vom Server-Admin gepflegt: Firmenname -> regelmäßiges Einkommen
    private static Map<String, Double> incomes = new HashMap<>();

    public static void init(File configDir) {
        // Creates an empty file on first start, then loads it.
        incomes = DataFiles.settings(new File(configDir, "dorf4_company_income.json"), new TypeToken<HashMap<String, Double>>(){}.getType(), new HashMap<>());
    }

    /**
     * The lookup matches the name exactly, case included; any company without an entry gets 0.0.
     */
    public static double getCompanyIncome(String companyName) {
        return incomes.getOrDefault(companyName, 0.0);
    }
}
