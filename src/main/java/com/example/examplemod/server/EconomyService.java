/*
 * Ties a player's money to the IBAN of the first credit card found in their inventory, and passes
 * balance reads and writes on to IbanManager. A player without a card holding a non-empty CardIban
 * tag has a balance of 0, and add or set calls do nothing for them.
 */
package com.example.examplemod.server;

import com.example.examplemod.ExampleMod;

import java.util.Locale;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class EconomyService {

    private EconomyService() {}

    // Beim Start einmal aufrufen (optional)
    public static void init() {
        // Nichts zu initialisieren
    }

    public static String getFirstIban(ServerPlayer player) {
        // Slots are checked in index order, and cards without a tag are skipped. With two cards,
        // only the earlier slot's account is used.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41720_() == ExampleMod.CREDIT_CARD.get()) {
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
        if (iban != null) return IbanManager.getBalance(iban);
        return 0;
    }

    public static void addBalance(ServerPlayer player, double delta) {
        String iban = getFirstIban(player);
        if (iban != null) IbanManager.addBalance(iban, delta);
    }

    public static void setBalance(ServerPlayer player, double value) {
        String iban = getFirstIban(player);
        if (iban != null) IbanManager.setBalance(iban, value);
    }

    // Anzeige/Format
    public static String formatBalance(double balance) {
        // Locale.US fixes the decimal point regardless of the server's locale, so 1234.5 becomes
        // "1234.50".
        return String.format(Locale.US, "%.2f", balance);
    }

    // Stub für Schmutzgeld
    public static void addDirtyMoney(ServerPlayer player, double delta) {
        // Wird als normales Konto-Guthaben behandelt
        addBalance(player, delta);
    }
}
