/*
 * Tests start-up and characters: which items and blocks the mod registers, loading data files at
 * start and saving them at stop, the ID card flow from character creation to a filled card, and
 * the checks on character input.
 */
package com.example.examplemod;

import static com.example.examplemod.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.client.AusweisScreen;
import com.example.examplemod.network.packet.CreateCharacterPacket;
import com.example.examplemod.server.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir Path dir;

    @Test
    void modRegistersLoadsItsDataAtStartAndSavesAtStop() throws Exception {
        UUID anna = UUID.randomUUID();
        // A characters file written before start is loaded, so the UUID key maps to Anna Schmidt.
        MinecraftServer server = start(dir, "dorf4_characters.json", "{\"" + anna + "\": {\"vorname\": \"Anna\", \"nachname\": \"Schmidt\", \"alter\": 34}}");
        // Exactly 13 items and two blocks are registered.
        assertEquals(13, ForgeRegistries.ITEMS.getKeys().size());
        assertEquals("[dorf4mod:bank_vault, dorf4mod:geldpresse]", ForgeRegistries.BLOCKS.getKeys().toString());
        assertEquals("Schmidt", CharacterManager.getCharacter(anna).nachname);
        CompanyManager.getCompany("Polizei").balance = 4711; // as the ATM changes it, saved only at stop
        server.tick();
        server.stop();
        assertTrue(Files.readString(dir.resolve("config/dorf4_companies.json")).contains("4711.0"));
        // All eight data files exist after stop, even those the test never filled.
        for (String file : List.of("companies", "banktycoon", "ibans", "characters", "contracts", "policedb", "cashiers", "company_income")) {
            assertTrue(Files.exists(dir.resolve("config/dorf4_" + file + ".json")), file);
        }
    }

    @Test
    void idCardAsksForACharacterThenCarriesIt() throws Exception {
        ServerPlayer anna = start(dir).join("Anna");
        ItemStack card = new ItemStack(ExampleMod.PERSONALAUSWEIS.get());
        anna.m_150109_().m_36054_(card);
        Minecraft.m_91087_().f_91074_ = anna;
        // With no character yet, using the card opens the creation screen; its three fields are
        // first name, last name and age, and the reply sends Anna back to the card.
        card.m_41720_().m_7203_(anna.m_9236_(), anna, InteractionHand.MAIN_HAND);
        assertTrue(screenText().contains("Charakter erstellen"));
        fillAndPress("Anna", "Schmidt", "34");
        assertEquals("§aCharakter Anna Schmidt erstellt! Benutze deinen Personalausweis erneut.", last(anna.chat));
        // Creating the character closes the screen.
        assertNull(Minecraft.m_91087_().f_91080_);

        // The second use puts the character on the card, shown in its three-line tooltip.
        card.m_41720_().m_7203_(anna.m_9236_(), anna, InteractionHand.MAIN_HAND);
        assertEquals("§aPersonalausweis auf deinen Charakter ausgestellt.", last(anna.chat));
        List<Component> tooltip = new ArrayList<>();
        card.m_41720_().m_7373_(card, null, tooltip, null);
        assertEquals(List.of("§7Inhaber: §fAnna Schmidt", "§7MC-Name: §bAnna", "§8Gemeinde Moorbach – Offizieller Personalausweis"),
                tooltip.stream().map(Component::getString).toList());
        // On a Level built as new Level(null, true), the card opens an AusweisScreen showing name,
        // age and MC name.
        card.m_41720_().m_7203_(new Level(null, true), anna, InteractionHand.MAIN_HAND);
        assertInstanceOf(AusweisScreen.class, Minecraft.m_91087_().f_91080_);
        assertTrue(screenText().containsAll(List.of("§7Name: §fAnna Schmidt", "§7Alter: §f34", "§7MC-Name: §bAnna")));
    }

    @Test
    void characterCreationRefusesEmptyNameBadAgeAndASecondCharacter() throws Exception {
        ServerPlayer bea = start(dir).join("Bea");
        // A blank first name and an age of 0 are refused; after one valid character, a second is
        // refused and the first is kept.
        send(bea, new CreateCharacterPacket(" ", "Berg", 30));
        assertEquals("§cBitte Vor- und Nachname angeben!", last(bea.chat));
        send(bea, new CreateCharacterPacket("Bea", "Berg", 0));
        assertEquals("§cUngültiges Alter!", last(bea.chat));
        send(bea, new CreateCharacterPacket("Bea", "Berg", 30));
        send(bea, new CreateCharacterPacket("Eva", "Ernst", 40));
        assertEquals("§cDu hast bereits einen Charakter!", last(bea.chat));
        assertEquals("Bea", CharacterManager.getCharacter(bea.m_20148_()).vorname);
    }
}
