/*
 * Derives a player's job from company membership: each PlayerJob that has a company name is
 * checked in enum order, the first company listing the UUID decides, and NONE is the answer when
 * none does.
 */
package com.example.examplemod.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class JobManager {

    public static PlayerJob getJob(UUID uuid) {
        for (PlayerJob job : PlayerJob.values()) {
            CompanyManager.Company c = getCompany(job);
            if (c != null && c.isMember(uuid)) return job;
        }
        return PlayerJob.NONE;
    }

    // Alle Mitglieder der Firma dieses Jobs
    public static List<CompanyManager.Member> getEmployees(MinecraftServer server, String jobId) {
        for (PlayerJob job : PlayerJob.values()) {
            CompanyManager.Company c = getCompany(job);
            // Returns the company's own member list, not a copy; an unknown id or the company-less
            // NONE gives a new empty list.
            if (c != null && job.getId().equals(jobId)) return c.members;
        }
        return new ArrayList<>();
    }

    private static CompanyManager.Company getCompany(PlayerJob job) {
        return job.getCompanyName() == null ? null : CompanyManager.getCompany(job.getCompanyName());
    }
}
