// Stand-in for Minecraft 1.20.1: a player (entity, living entity and player in one).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final CompoundTag persistentData = new CompoundTag();
    public float f_19857_;
    public AbstractContainerMenu f_36096_;
    public final List<ItemStack> dropped = new ArrayList<>();

    public Player(Level level, GameProfile profile) { this.level = level; this.profile = profile; }

    public Level m_9236_() { return level; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public UUID m_20148_() { return profile.getId(); }
    public GameProfile m_36316_() { return profile; }
    public Component m_7755_() { return Component.m_237113_(profile.getName()); }
    public Inventory m_150109_() { return inventory; }
    public ItemStack m_21205_() { return inventory.m_36056_(); }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : inventory.f_35976_.get(0); }
    public Direction m_6350_() { return Direction.m_122364_(f_19857_); }
    public CompoundTag getPersistentData() { return persistentData; }
    public void m_36176_(ItemStack stack, boolean thrown) { dropped.add(stack); }

    /**
     * Ops always count as level 4 here, where Minecraft uses the level stored for each op.
     */
    public boolean m_20310_(int permissionLevel) {
        MinecraftServer server = m_20194_();
        return (server != null && server.m_6846_().m_11303_(profile) ? 4 : 0) >= permissionLevel;
    }

    /**
     * Always uses window id 1 and sends nothing, where Minecraft counts ids up and opens the
     * screen on the client.
     */
    public OptionalInt m_5893_(MenuProvider provider) {
        f_36096_ = provider.m_7208_(1, inventory, this);
        return OptionalInt.of(1);
    }
}
