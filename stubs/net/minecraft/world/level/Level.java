// Stand-in for Minecraft 1.20.1: a world of block states and block entities, no chunks.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));

    public final boolean f_46443_;
    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(MinecraftServer server, boolean clientSide) { this.server = server; this.f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return f_46428_; }
    public MinecraftServer m_7654_() { return server; }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * Always replaces and fires both hooks, even for the same state, and ignores flags, where
     * Minecraft makes no change then and returns false.
     */
    public boolean m_46597_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        states.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) blockEntities.put(pos, entityBlock.m_142194_(pos, state));
        state.m_60734_().m_6807_(state, this, pos, old, false);
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean moving) { return m_46597_(pos, Blocks.f_50016_.m_49966_(), 3); }
}
