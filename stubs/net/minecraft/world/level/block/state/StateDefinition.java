// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Builder<O, S> builder;

    public StateDefinition(Builder<O, S> builder) { this.builder = builder; }

    /**
     * Unlike Minecraft, the state holds no property values, so each reads null until set.
     */
    @SuppressWarnings("unchecked")
    public S m_61090_() { return (S) new BlockState((Block) builder.owner, List.copyOf(builder.properties), Map.of()); }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> m_61104_(Property<?>... added) { properties.addAll(List.of(added)); return this; }
    }
}
