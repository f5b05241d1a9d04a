/*
 * Registers the mod's blocks, items and vault block entity type through three deferred registers,
 * sets up the network channel, and runs the server-side managers' lifecycle. The registry fields
 * are created when the class loads, but their suppliers only run after the constructor attaches
 * each register to the mod event bus. The constructor also hooks this instance to the Forge game
 * bus so the start and stop handlers fire. On start, each manager loads its JSON from the config
 * folder. On stop, the managers that hold changing data are written back.
 */
package com.example.examplemod;

import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.server.*;
import com.example.examplemod.server.blocks.*;

import java.io.File;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The value of MODID is the namespace of every registry entry below and of the network channel's
 * resource location.
 */
@Mod(ExampleMod.MODID)
public class ExampleMod {
    public static final String MODID = "dorf4mod";

    /**
     * Each register only collects entries until its register(modBus) call in the constructor,
     * which lets the registry create them at the right time.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);

    // Bargeld
    public static final RegistryObject<Item> EURO_COIN = money("euro_coin");
    /**
     * Each banknote is a separate plain item with its own id, produced by the money helper exactly
     * like EURO_COIN.
     */
    public static final RegistryObject<Item> EURO_5 = money("euro_5");
    public static final RegistryObject<Item> EURO_10 = money("euro_10");
    public static final RegistryObject<Item> EURO_20 = money("euro_20");
    public static final RegistryObject<Item> EURO_50 = money("euro_50");
    public static final RegistryObject<Item> EURO_100 = money("euro_100");
    public static final RegistryObject<Item> EURO_200 = money("euro_200");
    public static final RegistryObject<Item> EURO_500 = money("euro_500");

    // Karten & Ausweis
    public static final RegistryObject<Item> CREDIT_CARD = ITEMS.register("credit_card", () -> new CreditCardItem(new Item.Properties().m_41487_(1)));
    /**
     * The company bank card is a plain Item, while the credit card uses CreditCardItem, whose
     * setup writes CardIban, CardHolder and CardType into the stack's tag.
     */
    public static final RegistryObject<Item> COMPANY_BANK_CARD = ITEMS.register("company_bank_card", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> PERSONALAUSWEIS = ITEMS.register("personalausweis", () -> new PersonalausweisItem(new Item.Properties().m_41487_(1)));

    // Blöcke
    public static final RegistryObject<Block> BANK_VAULT = BLOCKS.register("bank_vault", () -> new BankVaultBlock(BlockBehaviour.Properties.m_284310_()));
    /**
     * Both vault and press blocks are built from the same BlockBehaviour properties factory call.
     */
    public static final RegistryObject<Block> GELDPRESSE = BLOCKS.register("geldpresse", () -> new GeldpresseBlock(BlockBehaviour.Properties.m_284310_()));
    /**
     * BANK_VAULT.get() sits inside the supplier, so it is only resolved when the item registry is
     * filled, after the blocks already exist.
     */
    public static final RegistryObject<Item> BANK_VAULT_ITEM = ITEMS.register("bank_vault", () -> new BlockItem(BANK_VAULT.get(), new Item.Properties()));
    public static final RegistryObject<Item> GELDPRESSE_ITEM = ITEMS.register("geldpresse", () -> new BlockItem(GELDPRESSE.get(), new Item.Properties()));
    /**
     * The block entity type is bound to the vault block only, so only that block can carry a
     * BankVaultBlockEntity.
     */
    public static final RegistryObject<BlockEntityType<BankVaultBlockEntity>> BANK_VAULT_BE = BLOCK_ENTITIES.register("bank_vault",
            () -> BlockEntityType.Builder.m_155273_(BankVaultBlockEntity::new, BANK_VAULT.get()).m_58966_(null));

    /**
     * Builds a cash item with default properties under the given registry name.
     */
    private static RegistryObject<Item> money(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * Runs once when the mod is constructed, before any server exists, so only registration
     * happens here.
     */
    public ExampleMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        // The channel's message ids are fixed here on both client and server, before any packet
        // can be sent.
        NetworkHandler.register();
        // This subscribes the instance methods marked @SubscribeEvent below to the game event bus,
        // not the mod bus.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Erst die Daten laden, die andere beim Laden schon brauchen
        File configDir = FMLPaths.CONFIGDIR.get().toFile();
        // Loading order matters, because managers further down may look up data from those above
        // while loading.
        CompanyConfig.init(configDir);
        IbanManager.init(configDir);
        CompanyManager.init(configDir);
        BankTycoonManager.init(configDir);
        CharacterManager.init(configDir);
        ContractManager.init(configDir);
        CashierManager.init(configDir);
        PoliceDatabase.init(configDir);
        // EconomyService.init takes no directory and runs last, after every file-backed manager
        // has loaded.
        EconomyService.init();
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        // CompanyConfig and CashierManager are not saved here, since they only read admin-edited
        // settings. CompanyManager goes through shutdown rather than save.
        CompanyManager.shutdown();
        BankTycoonManager.save();
        IbanManager.save();
        CharacterManager.save();
        ContractManager.save();
        PoliceDatabase.save();
    }
}
