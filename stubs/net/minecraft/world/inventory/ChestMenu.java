// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    private ChestMenu(Container container, int rows) { this.container = container; this.rows = rows; }

    /**
     * No size check here, where Minecraft rejects a container under 27 slots.
     */
    public static ChestMenu m_39246_(int id, Inventory inventory, Container container) { return new ChestMenu(container, 3); }

    public Container m_39261_() { return container; }
    public int m_39265_() { return rows; }
}
