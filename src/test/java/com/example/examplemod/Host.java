package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.packet.CreateAccountPacket;
import com.example.examplemod.server.CompanyManager;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

/** The host's part: the stand-in server in a folder, the mod loaded as Forge loads it, and a player's client. */
final class Host {
    static MinecraftServer start(Path dir, String... configFiles) throws Exception {
        // ROOT locale keeps amounts formatted as "10.00" with a dot.
        Locale.setDefault(Locale.ROOT);
        FMLPaths.loadAbsolutePaths(dir);
        // Arguments come in name/content pairs and are written before the mods load, so start
        // reads them. An odd count runs past the end of the array.
        for (int i = 0; i < configFiles.length; i += 2) Files.writeString(dir.resolve("config/" + configFiles[i]), configFiles[i + 1]);
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer();
        server.start();
        return server;
    }

    static ServerPlayer member(MinecraftServer server, String name, String company) {
        ServerPlayer player = server.join(name);
        CompanyManager.addMember(company, name, player.m_20148_().toString(), CompanyManager.Rank.MITARBEITER, 0);
        return player;
    }

    /** Makes this the player's client and sends the message from it. */
    static void send(ServerPlayer player, Object message) {
        // Switches the client player, so each send goes out as this player.
        Minecraft.m_91087_().f_91074_ = player;
        NetworkHandler.sendToServer(message);
    }

    /** Opens the player's own account as a bank clerk: the card with 800 € lands in slot 0. */
    static String account(ServerPlayer player) {
        String id = player.m_20148_().toString();
        // A temporary bank membership allows opening the account. Removing it afterwards leaves
        // the player without a job.
        CompanyManager.addMember("Zentralbank", "", id, CompanyManager.Rank.MITARBEITER, 0);
        send(player, new CreateAccountPacket("Vor:Nach:" + player.m_36316_().getName()));
        CompanyManager.removeMember("Zentralbank", id);
        return player.m_150109_().m_8020_(0).m_41783_().m_128461_("CardIban");
    }

    /**
     * An empty list gives "", which contains only "".
     */
    static String last(List<String> lines) { return lines.isEmpty() ? "" : lines.get(lines.size() - 1); }

    /** Sends it; the newest chat line must contain the text. */
    static void chat(ServerPlayer player, Object message, String text) {
        send(player, message);
        // On failure the actual line is shown.
        assertTrue(last(player.chat).contains(text), last(player.chat));
    }

    /** As chat, for the action bar. */
    static void bar(ServerPlayer player, Object message, String text) {
        send(player, message);
        assertTrue(last(player.actionBar).contains(text), last(player.actionBar));
    }

    static void use(ServerPlayer player, BlockPos pos) {
        // Calls the block's use directly, with no hit result.
        player.m_9236_().m_8055_(pos).m_60734_().m_6227_(player.m_9236_().m_8055_(pos), player.m_9236_(), pos, player,
                InteractionHand.MAIN_HAND, null);
    }

    /** Draws the open screen; returns its strings. */
    static List<String> screenText() {
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.m_91087_().f_91080_.m_88315_(graphics, 0, 0, 0);
        return graphics.strings;
    }

    /** Types the texts into the open screen's fields in order and presses its button. */
    static void fillAndPress(String... texts) {
        List<AbstractWidget> widgets = Minecraft.m_91087_().f_91080_.m_6702_();
        // The edit boxes come first in widget order, and the button follows at index texts.length.
        for (int i = 0; i < texts.length; i++) ((EditBox) widgets.get(i)).m_94144_(texts[i]);
        ((Button) widgets.get(texts.length)).m_5691_();
    }
}
