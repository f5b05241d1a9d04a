// Stand-in for Forge 47's loader: finds the mod by its mods.toml, constructs its @Mod class,
// registers its @Mod.EventBusSubscriber classes and fires the registry events, blocks first.
package net.minecraftforge.fml;

import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public class ModLoader {
    private static final List<String> loaded = new ArrayList<>();

    public static synchronized List<String> loadMods() throws Exception {
        if (!loaded.isEmpty()) return loaded;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
                if (!name.startsWith("net.minecraft") && !name.startsWith("com.mojang")) classes.add(Class.forName(name, false, loader));
            }
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                type.getConstructor().newInstance();
                loaded.add(type.getAnnotation(Mod.class).value());
            }
        }
        for (Class<?> type : classes) {
            // Always the game bus, while Forge's subscriber annotation can choose the mod bus
            // instead.
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
        }
        // Only these three registries, in this order, while Forge fires an event for every
        // registry.
        for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES)) {
            FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(registry));
        }
        return loaded;
    }
}
