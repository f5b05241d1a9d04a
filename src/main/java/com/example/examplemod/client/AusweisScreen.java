/*
 * Screen that shows the identity card data stored in an item's tag: first and last name, age and
 * the owner's Minecraft name, drawn as text lines under a bold title.
 */
package com.example.examplemod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

// Zeigt den ausgefüllten Personalausweis
public class AusweisScreen extends Screen {
    /**
     * Taken once from the stack when the screen is built; m_88315_ reads the keys from it again
     * each frame.
     */
    private final CompoundTag tag;

    /**
     * Private, so the screen is only created through open with the stack to show.
     */
    private AusweisScreen(ItemStack stack) {
        super(Component.m_237113_("Personalausweis"));
        this.tag = stack.m_41784_();
    }

    /**
     * Replaces whatever screen the client currently shows with a new card view for this stack.
     */
    public static void open(ItemStack stack) {
        Minecraft.m_91087_().m_91152_(new AusweisScreen(stack));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The text block starts 80 px left of centre and 40 px above centre, with the title at y
        // and one data line every 12 px from y + 20.
        int x = this.f_96543_ / 2 - 80;
        int y = this.f_96544_ / 2 - 40;
        graphics.m_280137_(this.f_96547_, "§l" + this.f_96539_.getString(), this.f_96543_ / 2, y, 0xFFFFFF);
        graphics.m_280488_(this.f_96547_, "§7Name: §f" + tag.m_128461_("AusweisVorname") + " " + tag.m_128461_("AusweisName"), x, y + 20, 0xFFFFFF);
        graphics.m_280488_(this.f_96547_, "§7Alter: §f" + tag.m_128451_("AusweisAlter"), x, y + 32, 0xFFFFFF);
        graphics.m_280488_(this.f_96547_, "§7MC-Name: §b" + tag.m_128461_("AusweisOwnerName"), x, y + 44, 0xFFFFFF);
        // Widgets are drawn after the card text, on top of it.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
