/*
 * Runs a bank vault block that keeps a FACING direction and creates a BankVaultBlockEntity for
 * each placed block. On interaction, players whose job id is "police", "polizei" or "bank", or who
 * pass m_20310_(2), open the block entity's menu. Any other player starts a hack unless the
 * "dorf4mod_hack_cooldown" timestamp in their persistent data is still in the future. Starting a
 * hack records the vault position in FinishHackPacket.STARTED, sends StartHackPacket to that
 * player, and sends a chat alarm and a SyncMelderPacket to every online police player.
 */
package com.example.examplemod.server.blocks;

import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.packet.FinishHackPacket;
import com.example.examplemod.network.packet.StartHackPacket;
import com.example.examplemod.network.packet.SyncMelderPacket;
import com.example.examplemod.server.JobManager;
import com.example.examplemod.server.PlayerJob;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class BankVaultBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public BankVaultBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH until m_5573_ picks a direction when the block is placed.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING is the only property this block adds to the builder.
        builder.m_61104_(FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BankVaultBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // When this check fails, nothing happens and the method still returns SUCCESS.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            PlayerJob job = JobManager.getJob(player.m_20148_());
            boolean isPolice = "police".equals(job.getId()) || "polizei".equals(job.getId());
            boolean isBankStaff = "bank".equals(job.getId());
            boolean isAdmin = player.m_20310_(2);

            // Police, bank staff and admins open the vault menu directly and never trigger
            // the hack, its cooldown or the alarm.
            if (isPolice || isBankStaff || isAdmin) {
                // If the block entity at pos is not a MenuProvider, the privileged player gets no
                // menu and no message.
                if (level.m_7702_(pos) instanceof MenuProvider menuProvider) {
                    serverPlayer.m_5893_(menuProvider);
                }
            } else {
                // HACK-GERÄT MINIGAME STARTEN
                
                // HITZE CHECK
                final String ATTR_HEAT = "dorf4mod_hack_cooldown";
                // This is an epoch-millisecond deadline. This method only reads it, so whatever
                // sets it lives outside this class.
                long cooldownEnd = serverPlayer.getPersistentData().m_128454_(ATTR_HEAT);
                if (System.currentTimeMillis() < cooldownEnd) {
                    // Integer division rounds down, and the message adds one. For example, 150000
                    // ms left gives 2, shown as "3 Minuten", and any wait under a minute shows 1.
                    long remaining = (cooldownEnd - System.currentTimeMillis()) / 1000 / 60;
                    serverPlayer.m_213846_(Component.m_237113_("§cDein Hack-Gerät ist überhitzt! Warte noch " + (remaining + 1) + " Minuten."));
                    return InteractionResult.SUCCESS;
                }

                // Kein Item nötig. Klick startet das Hacken.
                FinishHackPacket.STARTED.put(serverPlayer.m_20148_(), pos);
                NetworkHandler.sendToPlayer(serverPlayer, new StartHackPacket(pos));
                
                // Polizei alarmieren
                for (ServerPlayer p : level.m_7654_().m_6846_().m_11314_()) {
                    PlayerJob pj = JobManager.getJob(p.m_20148_());
                    if ("police".equals(pj.getId()) || "polizei".equals(pj.getId())) {
                        p.m_213846_(Component.m_237113_("§c[ALARM] §eStiller Alarm in der Zentralbank ausgelöst! Koordinaten: " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_()));
                        // The last argument is the level's dimension key as a string, so the
                        // coordinates can be placed in the right dimension.
                        NetworkHandler.sendToPlayer(p, new SyncMelderPacket("Bank", "Zentralbank", "Zentralbank", "Einbruchsalarm", pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), level.m_46472_().m_135782_().toString()));
                    }
                }
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.SUCCESS;
    }
}
