/*
 * Tracks placed money presses in the shared BankTycoonManager.geldpresserCount, and only when
 * level.f_46443_ is false. It adds one when this block appears where a different block stood and
 * subtracts one when it gives way to a different block, so a change from one press state to
 * another leaves the count alone.
 */
package com.example.examplemod.server.blocks;

import com.example.examplemod.server.BankTycoonManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// Die Zentralbank druckt nur, solange mindestens eine Geldpresse platziert ist
public class GeldpresseBlock extends Block {

    public GeldpresseBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        super.m_6807_(state, level, pos, oldState, moving);
        if (!level.f_46443_ && !oldState.m_60713_(this)) BankTycoonManager.geldpresserCount++;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        if (!level.f_46443_ && !newState.m_60713_(this)) BankTycoonManager.geldpresserCount--;
        super.m_6810_(state, level, pos, newState, moving);
    }
}
