// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public List<ServerPlayer> m_11314_() { return players; }

    public ServerPlayer m_11259_(UUID id) {
        return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public ServerPlayer m_11255_(String name) {
        return players.stream().filter(p -> p.m_36316_().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /**
     * Stores only the id and no permission level, where Minecraft records the server's op level
     * too.
     */
    public void m_5749_(GameProfile profile) { ops.add(profile.getId()); }
    public boolean m_11303_(GameProfile profile) { return ops.contains(profile.getId()); }
    public void m_11286_(ServerPlayer player) { players.remove(player); }
}
