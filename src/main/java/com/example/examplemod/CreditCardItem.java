package com.example.examplemod;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CreditCardItem extends Item {

    public CreditCardItem(Properties properties) {
        super(properties);
    }

    // IBAN, Inhaber und Kartentyp auf die Karte schreiben (CardIban liest der EconomyService)
    public static void setup(ItemStack stack, String iban, String holder, String type) {
        // Only the IBAN is stored on the card; the balance stays in IbanManager under that IBAN,
        // so renaming "CardIban" breaks lookups.
        stack.m_41784_().m_128359_("CardIban", iban);
        stack.m_41784_().m_128359_("CardHolder", holder);
        stack.m_41784_().m_128359_("CardType", type);
    }
}
