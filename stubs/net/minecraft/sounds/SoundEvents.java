// Stand-in for Minecraft 1.20.1.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11871_ = new SoundEvent();
    public static final SoundEvent f_12507_ = new SoundEvent();
}
