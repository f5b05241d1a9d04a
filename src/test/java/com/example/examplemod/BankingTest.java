/*
 * Tests banking end to end through packets sent from players' clients: central-bank staff opening
 * accounts, the ATM with its 2 % fee and note change, IBAN transfers, and cashier blocks paying
 * linked companies. Each test starts a fresh server in its own temp folder and checks chat, action
 * bar, ClientData and stored balances.
 */
package com.example.examplemod;

import static com.example.examplemod.ExampleMod.*;
import static com.example.examplemod.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.client.ClientData;
import com.example.examplemod.network.packet.*;
import com.example.examplemod.server.*;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BankingTest {
    @TempDir Path dir;

    @Test
    void employeeOpensAnAccountWithCardAndStartBalance() throws Exception {
        MinecraftServer server = start(dir);
        ServerPlayer eva = member(server, "Eva", "Zentralbank");
        ServerPlayer anna = server.join("Anna");
        // Anna is not central-bank staff, so her request is ignored and she gets no chat reply.
        send(anna, new CreateAccountPacket("Anna:Schmidt:anna"));
        assertTrue(anna.chat.isEmpty());
        chat(eva, new CreateAccountPacket("Anna:Schmidt:anna"), "wurde dir übergeben");
        // The new card goes to the clerk who opened the account, not to its holder; the lowercase
        // name anna still finds the player Anna.
        String iban = eva.m_150109_().m_8020_(0).m_41783_().m_128461_("CardIban");
        assertEquals("§bDeine IBAN: " + iban, last(anna.chat));
        assertEquals(800, IbanManager.getBalance(iban));
        assertEquals(anna.m_20148_(), IbanManager.getPlayerByIban(iban));
        chat(eva, new CreateAccountPacket("Anna Schmidt"), "Ungültiges Format");
        chat(eva, new CreateAccountPacket("A:B:Niemand"), "'Niemand' nicht gefunden");
    }

    @Test
    void atmTakesTwoPercentGivesChangeAndPaysOutInNotes() throws Exception {
        ServerPlayer anna = start(dir).join("Anna");
        String iban = account(anna);
        anna.m_150109_().m_36054_(new ItemStack(EURO_500.get()));
        anna.m_150109_().m_36054_(new ItemStack(EURO_20.get(), 3));
        // Deposit: 2 % of 500 is 10, so 800 + 490 = 1290; the 500 note and all three 20s (560 in
        // all) are taken, and the 60 of change comes back as one 50 and one 10.
        bar(anna, new AtmActionPacket(0, 500), "Eingezahlt: 500 EUR (10.00 EUR Gebühr)");
        assertEquals(1290, ClientData.bankBalance);
        assertEquals(List.of(0, 0, 1, 1), notes(anna, EURO_500.get(), EURO_20.get(), EURO_50.get(), EURO_10.get()));
        // Withdrawal: the fee is 2 % of 386 = 7.72, so 393.72 is debited; the 386 arrives as
        // 200+100+50+20+10+5+1, on top of the 50 and the 10 already held.
        bar(anna, new AtmActionPacket(1, 386), "Ausgezahlt: 386 EUR (7.72 EUR Gebühr)");
        assertEquals(1290 - 393.72, IbanManager.getBalance(iban), 1e-9);
        assertEquals(List.of(1, 1, 2, 1, 2, 1, 1), notes(anna, EURO_200.get(), EURO_100.get(), EURO_50.get(), EURO_20.get(),
                EURO_10.get(), EURO_5.get(), EURO_COIN.get()));
        // 1000 plus its 20.00 fee exceeds the 896.28 left, and the cash held totals only 446, so
        // both requests fail.
        bar(anna, new AtmActionPacket(1, 1000), "Nicht genug Guthaben! (inkl. 20.00 EUR Gebühr)");
        bar(anna, new AtmActionPacket(0, 1000), "Nicht genug Bargeld");

        ItemStack companyCard = new ItemStack(COMPANY_BANK_CARD.get());
        companyCard.m_41784_().m_128359_("LinkedCompany", "Polizei");
        // A company card in the selected slot 8 sends ATM moves to that company: +98 for
        // depositing 100 and −51 for withdrawing 50, while the personal account stays untouched.
        anna.m_150109_().m_6836_(8, companyCard);
        anna.m_150109_().f_35977_ = 8;
        bar(anna, new AtmActionPacket(0, 100), "Firmenkonto (Polizei): 100 EUR (2.00 EUR Gebühr)");
        send(anna, new AtmActionPacket(1, 50));
        assertEquals(98 - 51, CompanyManager.getCompany("Polizei").balance, 1e-9);
        assertEquals(1290 - 393.72, IbanManager.getBalance(iban), 1e-9);
        companyCard.m_41784_().m_128359_("LinkedCompany", "Weg");
        bar(anna, new AtmActionPacket(0, 10), "Unbekannte Firma!");
        assertEquals(List.of(1, 1), notes(anna, EURO_200.get(), EURO_COIN.get()));
    }

    private static List<Integer> notes(ServerPlayer player, Item... items) {
        // Sums the stack counts of each given item over the stacks in f_35974_, in argument order.
        return Stream.of(items).map(item -> player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum()).toList();
    }

    @Test
    void transferGoesByIbanToAnOnlineOwner() throws Exception {
        MinecraftServer server = start(dir);
        ServerPlayer anna = server.join("Anna");
        ServerPlayer bob = server.join("Bob");
        String annaIban = account(anna);
        String bobIban = account(bob);
        // Both accounts start at 800; after 100 moves, Bob holds 900 and Anna's synced balance is
        // 700.
        chat(anna, new TransferMoneyPacket(bobIban, 100), "100 € an Bob überwiesen.");
        assertEquals("§a100 € von Anna empfangen.", last(bob.chat));
        assertEquals(900, IbanManager.getBalance(bobIban));
        assertEquals(700, ClientData.bankBalance);
        chat(anna, new TransferMoneyPacket("DE00", 10), "Konto DE00 nicht gefunden");
        chat(anna, new TransferMoneyPacket(annaIban, 10), "nicht selbst");
        // 701 is one more than Anna's 700; after Bob leaves even a covered transfer is refused,
        // and none of the failed cases changed her balance.
        chat(anna, new TransferMoneyPacket(bobIban, 701), "Nicht genug Guthaben");
        server.m_6846_().m_11286_(bob);
        chat(anna, new TransferMoneyPacket(bobIban, 10), "offline");
        assertEquals(700, IbanManager.getBalance(annaIban));
    }

    @Test
    void cashierPaysTheLinkedCompany() throws Exception {
        // Cashier links are keyed by dimension and block coordinates; Metzgerei is linked but
        // never created, and 3 64 1 has no link at all.
        ServerPlayer anna = start(dir, "dorf4_cashiers.json",
                "{\"minecraft:overworld 1 64 1\": \"Baeckerei\", \"minecraft:overworld 2 64 1\": \"Metzgerei\"}").join("Anna");
        CompanyManager.createCompany("Baeckerei", "pw");
        String iban = account(anna);
        chat(anna, new ProcessCashierPaymentPacket(new BlockPos(1, 64, 1), 30), "Zahlung von §e30.00€ §aerfolgreich an §bBaeckerei");
        assertEquals(30, CompanyManager.getCompany("Baeckerei").balance);
        chat(anna, new ProcessCashierPaymentPacket(new BlockPos(3, 64, 1), 30), "nicht verknüpft");
        chat(anna, new ProcessCashierPaymentPacket(new BlockPos(2, 64, 1), 30), "existiert nicht mehr");
        chat(anna, new ProcessCashierPaymentPacket(new BlockPos(1, 64, 1), 771), "nicht genug Geld");
        chat(anna, new ProcessCashierPaymentPacket(new BlockPos(1, 64, 1), 0), "Ungültiger Betrag");
        // Only the first payment went through: 800 − 30 = 770, which is why 771 fails.
        assertEquals(770, IbanManager.getBalance(iban));
    }
}
