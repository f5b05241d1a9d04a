// Stand-in for Minecraft 1.20.1: where a player aims; the mod reads nothing of it.
package net.minecraft.world.phys;

public class BlockHitResult {}
