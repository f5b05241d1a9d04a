/*
 * Tests companies: staff management and login in the company app, company storage and income, the
 * central bank's printing, payouts, speed upgrade and bankruptcy reset, and contracts between
 * players. Players act by sending packets from their clients. Results are read from chat, action
 * bar, ClientData, the managers' state and the saved JSON files.
 */
package com.example.examplemod;

import static com.example.examplemod.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.client.ClientData;
import com.example.examplemod.network.packet.*;
import com.example.examplemod.network.packet.CompanyActionPacket.Action;
import com.example.examplemod.server.*;
import com.example.examplemod.server.CompanyManager.Rank;
import com.example.examplemod.server.Contract.ContractState;
import java.nio.file.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CompanyTest {
    @TempDir Path dir;

    @Test
    void companyAppLetsOnlyTheOwnersManageStaff() throws Exception {
        MinecraftServer server = start(dir);
        ServerPlayer anna = server.join("Anna");
        ServerPlayer carl = server.join("Carl");
        ServerPlayer bob = server.join("Bob");
        String bobId = bob.m_20148_().toString();
        CompanyManager.createCompany("Schmiede", "geheim");
        CompanyManager.addMember("Schmiede", "Anna", anna.m_20148_().toString(), Rank.INHABER, 0);
        CompanyManager.addMember("Schmiede", "Carl", carl.m_20148_().toString(), Rank.STV_INHABER, 0);
        // A wrong password answers with a company named ERROR; the right one syncs the members in
        // insertion order, with Carl second.
        send(anna, new CompanyActionPacket(Action.LOGIN, "Schmiede", "falsch", "", 0));
        assertEquals("ERROR", ClientData.company.name());
        send(anna, new CompanyActionPacket(Action.LOGIN, "Schmiede", "geheim", "", 0));
        assertEquals("Carl", ClientData.company.members().get(1).playerName);

        chat(anna, new CompanyActionPacket(Action.ADD_MEMBER, "Schmiede", "Bob", bobId, 0), "Mitarbeiter Bob hinzugefügt.");
        // The deputy (STV_INHABER) may set salaries and the plain member Bob may not; his attempt
        // to remove the owner changes nothing, since Bob still sits third with 1500.
        chat(carl, new CompanyActionPacket(Action.SET_SALARY, "Schmiede", "", bobId, 1500), "auf 1500.00 gesetzt.");
        chat(bob, new CompanyActionPacket(Action.SET_SALARY, "Schmiede", "", bobId, 9999), "Keine Berechtigung!");
        send(bob, new CompanyActionPacket(Action.REMOVE_MEMBER, "Schmiede", "", anna.m_20148_().toString(), 0));
        assertEquals(1500, CompanyManager.getCompany("Schmiede").members.get(2).salary);
        chat(anna, new CompanyActionPacket(Action.REMOVE_MEMBER, "Schmiede", "", bobId, 0), "Mitarbeiter entfernt.");
        assertEquals(2, CompanyManager.getCompany("Schmiede").members.size());
    }

    @Test
    void companiesHaveIbanIncomeAndMoneyAndAreSaved() throws Exception {
        MinecraftServer server = start(dir, "dorf4_company_income.json", "{\"Baeckerei\": 250}");
        assertTrue(CompanyManager.createCompany("Baeckerei", "pw"));
        // Names are compared ignoring case, both on creation and in getCompany, and the
        // Zentralbank cannot be deleted.
        assertFalse(CompanyManager.createCompany("baeckerei", "pw2"));
        assertFalse(CompanyManager.deleteCompany("Zentralbank"));
        CompanyManager.Company c = CompanyManager.getCompany("BAECKEREI");
        assertTrue(c.iban.matches("DE\\d{20}"));
        // Withdraw fails when the balance can't cover it: 100 from 0 fails, 100 from 500 leaves
        // 400, and the 250 income then makes the 650 found in the file.
        assertFalse(CompanyManager.withdraw("Baeckerei", 100));
        CompanyManager.addBalance("Baeckerei", 500);
        assertTrue(CompanyManager.withdraw("Baeckerei", 100));
        CompanyManager.payCompanies();
        server.stop();
        assertTrue(Files.readString(dir.resolve("config/dorf4_companies.json")).contains("\"balance\": 650.0"));
        assertTrue(CompanyManager.deleteCompany("Baeckerei"));
        // A broken companies file makes start throw and is left as it was, not overwritten.
        assertThrows(Exception.class, () -> start(dir, "dorf4_companies.json", "[{kaputt"));
        assertEquals("[{kaputt", Files.readString(dir.resolve("config/dorf4_companies.json")));
    }

    @Test
    void centralBankPrintsPaysJobsUpgradesAndResetsOnBankruptcy() throws Exception {
        MinecraftServer server = start(dir, "dorf4_company_income.json", "{\"Brauerei\": 100}");
        CompanyManager.createCompany("Brauerei", "pw");
        CompanyManager.Company bank = CompanyManager.getCompany("Zentralbank");
        double start = bank.balance;
        double police = CompanyManager.getCompany("Polizei").balance;
        BlockPos pos = new BlockPos(0, 64, 0);
        // Places a money press at 0 64 0; with no player online 12000 ticks print nothing, and
        // with Anna online the next 12000 print 50.
        server.m_129783_().m_46597_(pos, ExampleMod.GELDPRESSE.get().m_49966_(), 3);
        tick(server, 12000);
        assertEquals(start, bank.balance, "no player online");
        server.join("Anna");
        tick(server, 12000);
        assertEquals(start + 50, bank.balance);
        // Once the press is gone nothing more is printed; over 48000 ticks the bank's balance
        // falls by 4 × 2000, Polizei gains 2000 and Brauerei has its income of 100 once.
        server.m_129783_().m_7471_(pos, false);
        tick(server, 48000);
        assertEquals(start + 50 - 4 * 2000, bank.balance);
        assertEquals(police + 2000, CompanyManager.getCompany("Polizei").balance);
        assertEquals(100, CompanyManager.getCompany("Brauerei").balance);
        // The upgrade costs 500 and cuts the print interval to 7 minutes, 7 × 60 × 20 = 8400
        // ticks.
        assertTrue(BankTycoonManager.upgradeSpeed());
        assertEquals(start + 50 - 8000 - 500, bank.balance);
        assertEquals(7 * 60 * 20, BankTycoonManager.getPrintIntervalTicks());
        // A balance of −5001 triggers the reset within one tick: the speed level and the balance
        // both go back to 0.
        bank.balance = -5001;
        tick(server, 1);
        assertEquals(0, BankTycoonManager.speedLevel);
        assertEquals(0, bank.balance);
    }

    private static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    @Test
    void contractIsOfferedAcceptedAndCancelledByBothSides() throws Exception {
        MinecraftServer server = start(dir);
        ServerPlayer anna = server.join("Anna");
        ServerPlayer bob = server.join("Bob");
        ServerPlayer carl = server.join("Carl");
        // Action 2 offers a contract; the target name is matched ignoring case, and Bob gets a
        // chat notice plus a SyncContractsPacket as his first message.
        bar(anna, new ContractActionPacket(2, "", "bob", 7, 50, "Miete"), "Vertragsanfrage an bob gesendet!");
        assertEquals("§e[Verträge App] §fDu hast eine neue Vertragsanfrage von Anna erhalten!", last(bob.chat));
        assertTrue(((SyncContractsPacket) bob.received.get(0)).json().contains("\"title\":\"Miete\""));
        Contract c = ContractManager.getContractsForPlayer("BOB").get(0);
        // An empty text makes act assert nothing about the reply, so these calls only show that
        // they don't throw or spoil the later outcome.
        act(anna, 0, c, "");
        act(bob, 0, c, "Vertrag angenommen!");
        // Cancelling needs both sides: action 1 requests it, a repeat is refused, action 3 by the
        // other side rejects it, and after Bob's new request Anna's action 1 completes it.
        act(anna, 1, c, "Auflösung angefragt!");
        act(anna, 1, c, "bereits angefragt");
        act(carl, 1, c, "");
        act(carl, 3, c, "");
        act(bob, 3, c, "Kündigung abgelehnt.");
        act(bob, 1, c, "Auflösung angefragt!");
        act(anna, 1, c, "Vertrag aufgelöst!");
        assertEquals(ContractState.CANCELLED, c.getState());
        // The new state is on disk at once, without stopping the server.
        assertTrue(Files.readString(dir.resolve("config/dorf4_contracts.json")).contains("CANCELLED"));

        // Action 4 creates a payment request, announced to Anna in red; it becomes her second
        // contract.
        send(bob, new ContractActionPacket(4, "", "Anna", 3, 100, "Reparatur"));
        assertEquals("§c[Verträge App] §fDu hast eine neue Zahlungsaufforderung von Bob erhalten!", last(anna.chat));
        Contract request = ContractManager.getContractsForPlayer("anna").get(1);
        act(bob, 0, request, "Zahlungsaufforderung an Anna gesendet!");
        // Anna declining removes the request entirely and leaves only the cancelled contract; a
        // zero in the fourth argument makes an offer invalid.
        act(anna, 1, request, "Vertrag abgelehnt / zurückgezogen!");
        assertEquals(1, ContractManager.getContracts().size());
        bar(anna, new ContractActionPacket(2, "", "Bob", 0, 50, "Miete"), "Ungültige Vertragsdaten!");
    }

    private static void act(ServerPlayer player, int action, Contract contract, String text) {
        bar(player, new ContractActionPacket(action, contract.getId(), "", 0, 0, ""), text);
    }
}
