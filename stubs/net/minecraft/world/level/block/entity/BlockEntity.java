// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    /**
     * Keeps nothing, while Minecraft stores type, position and state.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {}

    protected void m_183515_(CompoundTag tag) {}
    public void m_142466_(CompoundTag tag) {}
}
