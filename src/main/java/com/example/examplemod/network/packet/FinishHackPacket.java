/*
 * Ends a hacking attempt that the server started, and applies a reward or a cooldown. STARTED
 * links each player to the safe where the server began their hack. handle removes that entry and
 * acts only if the position sent matches it, so each start can succeed or fail at most once.
 * Success adds 10000 to 20000 in dirty money, and failure stores a cooldown end time in the
 * player's persistent data.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.server.EconomyService;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class FinishHackPacket {

    // Spieler -> Tresor, an dem der Server das Hacken gestartet hat; jeder Start zählt einmal
    public static final Map<UUID, BlockPos> STARTED = new HashMap<>();

    private final BlockPos pos;
    private final boolean success;

    public FinishHackPacket(BlockPos pos, boolean success) {
        this.pos = pos;
        this.success = success;
    }

    public static void encode(FinishHackPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.writeBoolean(msg.success);
    }

    public static FinishHackPacket decode(FriendlyByteBuf buf) {
        return new FinishHackPacket(buf.m_130135_(), buf.readBoolean());
    }

    public static void handle(FinishHackPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // remove both reads and clears the entry. With no entry it returns null, equals is
            // false, and nothing happens.
            if (player != null && msg.pos.equals(STARTED.remove(player.m_20148_()))) {
                if (msg.success) {
                    // nextInt(101) gives 0 to 100, so the reward runs from 10000 to 20000 in steps
                    // of 100; a roll of 37 gives 13700.
                    int reward = 10000 + new Random().nextInt(101) * 100;
                    EconomyService.addDirtyMoney(player, reward);
                    player.m_213846_(Component
                            .m_237113_("§aHack erfolgreich! Du hast " + reward + "€ Schwarzgeld gestohlen."));
                } else {
                    // Stores the moment the cooldown ends, in epoch milliseconds: now plus 1800000
                    // ms, which is thirty minutes.
                    player.getPersistentData().m_128356_("dorf4mod_hack_cooldown",
                            System.currentTimeMillis() + (30 * 60 * 1000));
                    player.m_213846_(Component
                            .m_237113_("§cHacking fehlgeschlagen. Der Alarm wurde ausgelöst. Dein Gerät muss 30 Minuten abkühlen!"));
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
