// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public String m_94155_() { return value; }
    /**
     * Stores text unchecked, unlike Minecraft, which truncates to the length limit.
     */
    public void m_94144_(String value) { this.value = value; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280488_(null, value, x, y, 0xE0E0E0);
    }
}
