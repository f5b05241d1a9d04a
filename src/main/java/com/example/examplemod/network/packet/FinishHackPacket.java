package com.example.examplemod.network.packet;

import com.example.examplemod.server.EconomyService;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class FinishHackPacket {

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
            if (player != null) {
                if (msg.success) {
                    int reward = 10000 + new java.util.Random().nextInt(101) * 100;
                    EconomyService.addDirtyMoney(player, reward);
                    player.m_213846_(net.minecraft.network.chat.Component
                            .m_237113_("§aHack erfolgreich! Du hast " + reward + "€ Schwarzgeld gestohlen."));
                } else {
                    player.getPersistentData().m_128356_("dorf4mod_hack_cooldown",
                            System.currentTimeMillis() + (30 * 60 * 1000));
                    player.m_213846_(net.minecraft.network.chat.Component
                            .m_237113_("§cHacking fehlgeschlagen. Der Alarm wurde ausgelöst. Dein Gerät muss 30 Minuten abkühlen!"));
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
