// Stand-in for Minecraft 1.20.1: named tag values; a missing key reads as "", 0 or false.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    /**
     * Only booleans read true here; Minecraft takes any nonzero number.
     */
    public boolean m_128471_(String key) { return tags.get(key) instanceof Boolean b && b; }
    public void m_128379_(String key, boolean value) { tags.put(key, value); }
    public int m_128451_(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public long m_128454_(String key) { return tags.get(key) instanceof Number n ? n.longValue() : 0; }
    public void m_128356_(String key, long value) { tags.put(key, value); }
}
