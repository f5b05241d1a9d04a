// Stand-in for Minecraft 1.20.1: draws nothing, keeps the strings drawn.
package net.minecraft.client.gui;

import java.util.*;

public class GuiGraphics {
    public final List<String> strings = new ArrayList<>();

    /**
     * Returns x unchanged; Minecraft returns the x just past the text.
     */
    public int m_280488_(Font font, String text, int x, int y, int color) { strings.add(text); return x; }

    public void m_280137_(Font font, String text, int x, int y, int color) { strings.add(text); }
}
