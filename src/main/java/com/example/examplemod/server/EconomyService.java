package com.example.examplemod.server;

import net.minecraft.server.level.ServerPlayer;

public final class EconomyService {

    private EconomyService() {}

    // Beim Start einmal aufrufen (optional)
    public static void init() {
        // Nichts zu initialisieren
    }

    public static String getFirstIban(ServerPlayer player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            net.minecraft.world.item.ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41720_() == com.example.examplemod.ExampleMod.CREDIT_CARD.get()) {
                if (stack.m_41782_()) {
                    String iban = stack.m_41783_().m_128461_("CardIban");
                    if (!iban.isEmpty()) return iban;
                }
            }
        }
        return null;
    }

    public static double getBalance(ServerPlayer player) {
        String iban = getFirstIban(player);
        if (iban != null) return com.example.examplemod.server.IbanManager.getBalance(iban);
        return 0;
    }

    public static void addBalance(ServerPlayer player, double delta) {
        String iban = getFirstIban(player);
        if (iban != null) com.example.examplemod.server.IbanManager.addBalance(iban, delta);
    }

    public static void setBalance(ServerPlayer player, double value) {
        String iban = getFirstIban(player);
        if (iban != null) com.example.examplemod.server.IbanManager.setBalance(iban, value);
    }

    // Anzeige/Format
    public static String formatBalance(double balance) {
        return String.format(java.util.Locale.US, "%.2f", balance);
    }

    // Stub für Schmutzgeld
    public static void addDirtyMoney(ServerPlayer player, double delta) {
        // Wird als normales Konto-Guthaben behandelt
        addBalance(player, delta);
    }
}
