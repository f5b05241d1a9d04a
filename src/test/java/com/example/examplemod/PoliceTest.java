/*
 * Tests the vault and police features: the direction a placed vault faces, who may open the vault,
 * the hack with its silent alarm, reward and cooldown, and the police database with its sync to
 * police members. startWithVault places a vault at VAULT before anyone joins. Results are read
 * from chat, received packets, screen text and saved files.
 */
package com.example.examplemod;

import static com.example.examplemod.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.network.packet.*;
import com.example.examplemod.server.*;
import com.example.examplemod.server.blocks.*;
import java.nio.file.*;
import java.time.LocalDate;
import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PoliceTest {
    private static final BlockPos VAULT = new BlockPos(5, 64, -3);
    @TempDir Path dir;

    private MinecraftServer startWithVault() throws Exception {
        MinecraftServer server = start(dir);
        server.m_129783_().m_46597_(VAULT, ExampleMod.BANK_VAULT.get().m_49966_(), 3);
        return server;
    }

    @Test
    void vaultPlacedFacesThePlayer() throws Exception {
        ServerPlayer anna = start(dir).join("Anna");
        // With f_19857_ set to 90, the vault placed for Anna faces EAST.
        anna.f_19857_ = 90;
        BlockState state = ExampleMod.BANK_VAULT.get().m_5573_(new BlockPlaceContext(anna, InteractionHand.MAIN_HAND, ItemStack.f_41583_, null));
        anna.m_9236_().m_46597_(VAULT, state, 3);
        assertEquals(Direction.EAST, anna.m_9236_().m_8055_(VAULT).m_61143_(BankVaultBlock.FACING));
    }

    @Test
    void staffOpenTheVaultOthersHackItAndPoliceIsAlarmed() throws Exception {
        MinecraftServer server = startWithVault();
        ServerPlayer paul = member(server, "Paul", "Polizei");
        ServerPlayer bea = member(server, "Bea", "Zentralbank");
        ServerPlayer olaf = server.join("Olaf");
        // Police and central-bank members open the vault, and so does Olaf after m_5749_ on the
        // player list; each gets a three-row ChestMenu on the vault's own block entity.
        server.m_6846_().m_5749_(olaf.m_36316_());
        for (ServerPlayer staff : new ServerPlayer[]{paul, bea, olaf}) {
            use(staff, VAULT);
            assertSame(server.m_129783_().m_7702_(VAULT), ((ChestMenu) staff.f_36096_).m_39261_());
            assertEquals(3, ((ChestMenu) staff.f_36096_).m_39265_());
        }

        ServerPlayer rob = server.join("Rob");
        String iban = account(rob);
        // Rob, who belongs to neither company, starts a hack instead; police members get a chat
        // alarm with the coordinates and a SyncMelderPacket, and central-bank staff get nothing.
        use(rob, VAULT);
        assertEquals("§c[ALARM] §eStiller Alarm in der Zentralbank ausgelöst! Koordinaten: 5 64 -3", last(paul.chat));
        assertEquals(new SyncMelderPacket("Bank", "Zentralbank", "Zentralbank", "Einbruchsalarm", 5, 64, -3, "minecraft:overworld"), paul.received.get(0));
        assertTrue(bea.received.isEmpty());
        // The hack screen shows the code after the eight-character prefix "§aCode: "; typing it
        // back succeeds and pays 10000 to 20000 into Rob's account.
        String code = screenText().stream().filter(s -> s.startsWith("§aCode: ")).findFirst().orElseThrow().substring(8);
        fillAndPress(code);
        assertTrue(last(rob.chat).startsWith("§aHack erfolgreich!"));
        double reward = IbanManager.getBalance(iban) - 800;
        assertTrue(reward >= 10000 && reward <= 20000, "reward " + reward);
        // A second FinishHackPacket for the same vault pays nothing more.
        send(rob, new FinishHackPacket(VAULT, true));
        assertEquals(800 + reward, IbanManager.getBalance(iban));

        use(rob, VAULT);
        // A success sets no cooldown, since this use starts a hack again; the wrong code "0" does
        // set one, and the next use is refused, so only two StartHackPackets go out.
        fillAndPress("0");
        assertTrue(last(rob.chat).contains("Dein Gerät muss 30 Minuten abkühlen!"));
        use(rob, VAULT);
        assertTrue(last(rob.chat).matches("§cDein Hack-Gerät ist überhitzt! Warte noch 3[01] Minuten\\."), last(rob.chat));
        assertEquals(2, rob.received.stream().filter(m -> m instanceof StartHackPacket).count());
    }

    @Test
    void hackCooldownRoundsUpToWholeMinutesAndEnds() throws Exception {
        ServerPlayer rob = startWithVault().join("Rob");
        for (long left : new long[]{90_000, 30_000, -1}) {
            // The cooldown is an end time in epoch milliseconds in the player's persistent data;
            // 90 s left shows 2 minutes and 30 s shows 1, so part of a minute rounds up, and an
            // end time already past lets the hack start.
            rob.getPersistentData().m_128356_("dorf4mod_hack_cooldown", System.currentTimeMillis() + left);
            use(rob, VAULT);
        }
        assertEquals("§cDein Hack-Gerät ist überhitzt! Warte noch 2 Minuten.", rob.chat.get(0));
        assertEquals("§cDein Hack-Gerät ist überhitzt! Warte noch 1 Minuten.", rob.chat.get(1));
        // Only the final, expired case sent a packet; the blocked uses sent none.
        assertEquals(1, rob.received.size());
    }

    @Test
    void policeDatabaseChangesAreSavedAndSyncedToEveryPoliceMember() throws Exception {
        MinecraftServer server = start(dir);
        ServerPlayer paul = member(server, "Paul", "Polizei");
        ServerPlayer petra = member(server, "Petra", "Polizei");
        ServerPlayer anna = server.join("Anna");
        // Anna is not a police member, so her packet is ignored and she never receives a sync.
        send(anna, new UpdatePoliceDbPacket(5, "Anna", "", ""));
        // Actions 0, 2, 4 and 5 add a wanted person, a report, a criminal record and a note, and
        // 1, 3 and 6 remove by name or title; the bounty "viel" is no number, so Max is never
        // listed.
        send(paul, new UpdatePoliceDbPacket(0, "Rob", "Bankraub", "5000"));
        send(paul, new UpdatePoliceDbPacket(0, "Max", "Diebstahl", "viel"));
        send(paul, new UpdatePoliceDbPacket(2, "Einbruch", "Tresor offen", "Spuren"));
        send(paul, new UpdatePoliceDbPacket(4, "Rob", "Bankraub", "300"));
        send(paul, new UpdatePoliceDbPacket(5, "Streife", "Nachts am Markt", ""));
        // Each of Paul's packets sends one sync to every police member: index 4 is the sync after
        // his fifth packet, and index 7 below comes after his eighth.
        SyncPoliceDbPacket sync = (SyncPoliceDbPacket) petra.received.get(4);
        assertEquals("[{\"name\":\"Rob\",\"reason\":\"Bankraub\",\"bounty\":5000}]", sync.wantedJson());
        assertTrue(sync.reportsJson().contains("\"date\":\"" + LocalDate.now() + "\""));
        // The officer is the sending player's name, and the report is dated today.
        assertEquals("[{\"name\":\"Rob\",\"offence\":\"Bankraub\",\"fine\":300,\"officer\":\"Paul\"}]", sync.recordsJson());
        assertTrue(sync.employeesJson().contains("\"playerName\":\"Petra\""));
        assertTrue(Files.readString(dir.resolve("config/dorf4_policedb.json")).contains("Nachts am Markt"));
        send(paul, new UpdatePoliceDbPacket(1, "Rob", "", ""));
        send(paul, new UpdatePoliceDbPacket(3, "Einbruch", "", ""));
        send(paul, new UpdatePoliceDbPacket(6, "Streife", "", ""));
        sync = (SyncPoliceDbPacket) paul.received.get(7);
        assertEquals("[][][]", sync.wantedJson() + sync.reportsJson() + sync.notesJson());
        assertTrue(anna.received.isEmpty());
    }
}
