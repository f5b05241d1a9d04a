// Stand-in for Minecraft 1.20.1: who places a block, and so which way it faces.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Player player;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) { this.player = player; }

    /**
     * A null player throws here; Minecraft falls back to NORTH.
     */
    public Direction m_8125_() { return player.m_6350_(); }
}
