// Stand-in for Minecraft 1.20.1: a player on the server; it keeps what reaches its client.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    public final List<Object> received = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, GameProfile profile) {
        super(server.m_129783_(), profile);
        this.f_8924_ = server;
    }

    public void m_213846_(Component message) { chat.add(message.getString()); }

    public void m_5661_(Component message, boolean overlay) { (overlay ? actionBar : chat).add(message.getString()); }

    /**
     * Does nothing, unlike Minecraft, which sends the sound to this player's client.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {}
}
