// Stand-in for Forge 47: a registry of named entries (a class here, an interface in Forge).
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public void register(ResourceLocation key, V value) { entries.put(key, value); }
    public Set<ResourceLocation> getKeys() { return entries.keySet(); }
}
