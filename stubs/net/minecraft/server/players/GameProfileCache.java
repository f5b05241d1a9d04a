// Stand-in for Minecraft 1.20.1: the profiles of players who have joined, by name.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.*;
import java.util.function.Consumer;

public class GameProfileCache {
    private final Map<String, GameProfile> byName = new HashMap<>();

    public void m_11061_(GameProfile profile) { byName.put(profile.getName().toLowerCase(Locale.ROOT), profile); }

    /**
     * Calls back at once; Minecraft's lookup is asynchronous.
     */
    public void m_143967_(String name, Consumer<Optional<GameProfile>> action) {
        action.accept(Optional.ofNullable(byName.get(name.toLowerCase(Locale.ROOT))));
    }
}
