// Stand-in for Minecraft 1.20.1: a server with one world; start, tick and stop fire Forge's events.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.*;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final GameProfileCache profileCache = new GameProfileCache();
    private final Level overworld = new Level(this, false);

    public PlayerList m_6846_() { return playerList; }
    public int m_7416_() { return playerList.m_11314_().size(); }
    public GameProfileCache m_129927_() { return profileCache; }
    public Level m_129783_() { return overworld; }

    public void start() {
        ServerLifecycleHooks.handleServerAboutToStart(this);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /**
     * Each tick only posts the START and END events, and no world or player is updated.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
        ServerLifecycleHooks.handleServerStopped(this);
    }

    /**
     * Not in Minecraft: adds an offline-mode player with no login or connection.
     */
    public ServerPlayer join(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        profileCache.m_11061_(profile);
        ServerPlayer player = new ServerPlayer(this, profile);
        playerList.m_11314_().add(player);
        return player;
    }
}
