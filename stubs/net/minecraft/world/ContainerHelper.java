// Stand-in for Minecraft 1.20.1, plain: the stand-in world writes no container items to disk.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) { return tag; }
    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {}
}
