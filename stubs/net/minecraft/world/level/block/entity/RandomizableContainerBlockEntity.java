// Stand-in for Minecraft 1.20.1: a block entity with slots that opens a menu (no loot tables).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    protected abstract NonNullList<ItemStack> m_7086_();
    protected abstract void m_6520_(NonNullList<ItemStack> items);
    protected abstract Component m_6820_();
    protected abstract AbstractContainerMenu m_6555_(int id, Inventory inventory);

    @Override public ItemStack m_8020_(int slot) { return m_7086_().get(slot); }
    /**
     * Unlike Minecraft, there is no stack-size cap or change marking.
     */
    @Override public void m_6836_(int slot, ItemStack stack) { m_7086_().set(slot, stack); }
    @Override public Component m_5446_() { return m_6820_(); }
    /**
     * Opens unconditionally, while Minecraft first checks the container lock.
     */
    @Override public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) { return m_6555_(id, inventory); }
}
