/*
 * Hack minigame on the client for a block position: shows a random four-digit code, and on click
 * sends the position plus whether the typed text matched that code in a FinishHackPacket, then
 * closes.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.packet.FinishHackPacket;

import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

// Hack-Gerät: den angezeigten Code abtippen; ein falscher Code löst den Alarm aus
public class HackScreen extends Screen {
    private final BlockPos pos;
    /**
     * nextInt(9000) yields 0 to 8999, so the code is always four digits from 1000 to 9999. It is
     * fixed per screen instance and changes each time a new screen is opened.
     */
    private final String code = String.valueOf(1000 + new Random().nextInt(9000));
    private EditBox input;

    public HackScreen(BlockPos pos) {
        super(Component.m_237113_("Hack-Gerät"));
        this.pos = pos;
    }

    @Override
    protected void m_7856_() {
        int x = this.f_96543_ / 2 - 50;
        input = this.m_142416_(new EditBox(this.f_96547_, x, 80, 100, 20, Component.m_237113_("Code")));
        // Only the match result is sent, not the code or the typed text. Surrounding spaces are
        // trimmed first, so " 4821 " counts as matching 4821.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Hacken"), b -> {
            NetworkHandler.sendToServer(new FinishHackPacket(pos, code.equals(input.m_94155_().trim())));
            this.m_7379_();
        }).m_252987_(x, 110, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280137_(this.f_96547_, this.f_96539_.getString(), this.f_96543_ / 2, 30, 0xFFFFFF);
        // The code line sits at y 55, between the title at 30 and the input field at 80.
        graphics.m_280137_(this.f_96547_, "§aCode: " + code, this.f_96543_ / 2, 55, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
