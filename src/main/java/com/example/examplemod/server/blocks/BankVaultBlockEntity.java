/*
 * Block entity behind the bank vault: it holds 27 item stacks, shows them to a player as a
 * three-row ChestMenu titled "Tresor", and hands the stacks and the tag to ContainerHelper after
 * the parent's own handling in m_183515_ and m_142466_.
 */
package com.example.examplemod.server.blocks;

import com.example.examplemod.ExampleMod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

// Der Tresor: 27 Plätze, geöffnet als Truhen-Menü mit drei Reihen
public class BankVaultBlockEntity extends RandomizableContainerBlockEntity {

    /**
     * This 27 must match m_6643_ and the rebuild in m_142466_; m_6520_ can replace this list with
     * another one.
     */
    private NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);

    public BankVaultBlockEntity(BlockPos pos, BlockState state) {
        super(ExampleMod.BANK_VAULT_BE.get(), pos, state);
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237113_("Tresor");
    }

    /**
     * Passes this entity as the menu's container, so the menu works on these very stacks.
     */
    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        return ChestMenu.m_39246_(id, inventory, this);
    }

    @Override
    public int m_6643_() {
        return 27;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A fresh list is built before ContainerHelper gets the tag, so no stack from the previous
        // list is carried over.
        items = NonNullList.m_122780_(27, ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, items);
    }
}
