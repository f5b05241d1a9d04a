// Stand-in for Minecraft 1.20.1: the horizontal directions, in the host's 2D order.
package net.minecraft.core;

public enum Direction {
    /**
     * Only four values, so ordinals differ from Minecraft's six.
     */
    SOUTH, WEST, NORTH, EAST;

    public Direction m_122424_() { return values()[(ordinal() + 2) % 4]; }

    public static Direction m_122364_(double yRot) { return values()[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }
}
