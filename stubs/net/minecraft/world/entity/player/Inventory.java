// Stand-in for Minecraft 1.20.1: a player's 36 slots and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    /**
     * No armor slots, so 37 here where Minecraft has 41.
     */
    @Override public int m_6643_() { return 37; }
    @Override public ItemStack m_8020_(int slot) { return slot < 36 ? f_35974_.get(slot) : f_35976_.get(0); }
    @Override public void m_6836_(int slot, ItemStack stack) { if (slot < 36) f_35974_.set(slot, stack); else f_35976_.set(0, stack); }

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    /**
     * Only fills an empty slot, where Minecraft also merges into matching stacks.
     */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < 36; i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack);
                return true;
            }
        }
        return false;
    }

    public void m_150079_(ItemStack stack) {
        if (!m_36054_(stack)) f_35978_.m_36176_(stack, false);
    }
}
