// Stand-in for Minecraft 1.20.1's server launcher, the example host: runs the mod's server in the folder given (default run/).
package net.minecraft.server;

import java.nio.file.Path;
import java.util.*;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public static void main(String[] args) throws Exception {
        FMLPaths.loadAbsolutePaths(Path.of(args.length > 0 ? args[0] : "run"));
        System.out.println("Mods: " + ModLoader.loadMods());
        MinecraftServer server = new MinecraftServer();
        server.start();
        // Runs exactly 20 ticks and then stops, unlike a real server, which ticks until shut down.
        for (int i = 0; i < 20; i++) server.tick();
        server.stop();
        System.out.println("Items: " + ForgeRegistries.ITEMS.getKeys());
        System.out.println("Blocks: " + ForgeRegistries.BLOCKS.getKeys());
        System.out.println("Block entities: " + ForgeRegistries.BLOCK_ENTITY_TYPES.getKeys());
        for (SimpleChannel channel : NetworkRegistry.CHANNELS) System.out.println("Messages on " + channel.name() + ": " + channel.messageTypes());
        System.out.println("Data files in " + FMLPaths.CONFIGDIR.get() + ": " + new TreeSet<>(List.of(FMLPaths.CONFIGDIR.get().toFile().list())));
    }
}
