package com.example.examplemod.server;

// Ein Job ist die Mitgliedschaft in der Firma dieses Namens (Gehälter zahlt der BankTycoonManager)
public enum PlayerJob {
    /**
     * The null company name keeps NONE from ever matching a membership in JobManager.
     */
    NONE("none", null),
    POLIZEI("polizei", "Polizei"),
    /**
     * The company name must match an existing company, or this job is never found.
     */
    BANK("bank", "Zentralbank");

    private final String id;
    private final String companyName;

    PlayerJob(String id, String companyName) {
        this.id = id;
        this.companyName = companyName;
    }

    public String getId() { return id; }
    public String getCompanyName() { return companyName; }
}
