/*
 * Client form for first name, last name and age. On click it sends them in a CreateCharacterPacket
 * and closes. The age is parsed on the client, but the name checks, the age range check and the
 * check for an existing character all run in that packet's server handler, which replies in chat.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.packet.CreateCharacterPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CharacterCreationScreen extends Screen {
    private EditBox vorname;
    private EditBox nachname;
    private EditBox alter;

    public CharacterCreationScreen() {
        super(Component.m_237113_("Charakter erstellen"));
    }

    /**
     * Builds three 150 px wide fields centred on the screen at y 50, 85 and 120, then the submit
     * button at y 155.
     */
    @Override
    protected void m_7856_() {
        int x = this.f_96543_ / 2 - 75;
        vorname = this.m_142416_(new EditBox(this.f_96547_, x, 50, 150, 20, Component.m_237113_("Vorname")));
        nachname = this.m_142416_(new EditBox(this.f_96547_, x, 85, 150, 20, Component.m_237113_("Nachname")));
        alter = this.m_142416_(new EditBox(this.f_96547_, x, 120, 150, 20, Component.m_237113_("Alter")));
        // Names are sent untrimmed; the server trims them and rejects empty ones.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Erstellen"), b -> {
            int age;
            try {
                age = Integer.parseInt(alter.m_94155_().trim());
            } catch (NumberFormatException e) {
                // Any non-numeric text, like "zwölf", becomes 0, which falls outside the server's
                // allowed range of 1 to 120.
                age = 0; // der Server lehnt ungültiges Alter ab
            }
            NetworkHandler.sendToServer(new CreateCharacterPacket(vorname.m_94155_(), nachname.m_94155_(), age));
            this.m_7379_();
        }).m_252987_(x, 155, 150, 20).m_253136_());
    }

    /**
     * Draws the labels 10 px above their fields (40/50, 75/85, 110/120), using the same x as
     * m_7856_ so they line up.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = this.f_96543_ / 2 - 75;
        graphics.m_280137_(this.f_96547_, this.f_96539_.getString(), this.f_96543_ / 2, 20, 0xFFFFFF);
        graphics.m_280488_(this.f_96547_, "Vorname", x, 40, 0xA0A0A0);
        graphics.m_280488_(this.f_96547_, "Nachname", x, 75, 0xA0A0A0);
        graphics.m_280488_(this.f_96547_, "Alter", x, 110, 0xA0A0A0);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
