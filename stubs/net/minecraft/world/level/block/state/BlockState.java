// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final List<Property<?>> properties;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block block, List<Property<?>> properties, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.properties = properties;
        this.values = values;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }

    /**
     * A property never set gives null here, while Minecraft throws for properties the state lacks.
     */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { return (T) values.get(property); }

    /**
     * Accepts any property, unlike Minecraft.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, properties, changed);
    }
}
