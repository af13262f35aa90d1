/*
 * Mod entry point that wires the mod into Forge's two event buses. The constructor attaches
 * deferred item and creative-tab registers and a common-setup listener to the mod bus. It
 * registers this instance on the Forge bus for the command and server-starting handlers, registers
 * Config.SPEC as the common config, and adds keybind handling only on the client. Common setup
 * registers the five packet types. The command handler attaches three command trees whenever the
 * server builds its dispatcher.
 */
package fr.teltavel.epicka;

import com.mojang.logging.LogUtils;

import fr.teltavel.epicka.commands.CommandGui;
import fr.teltavel.epicka.commands.CommandMount;
import fr.teltavel.epicka.commands.CommandUtils;
import fr.teltavel.epicka.items.ItemRegister;
import fr.teltavel.epicka.keybind.Keybinds;
import fr.teltavel.epicka.network.PacketGui;
import fr.teltavel.epicka.network.PacketMount;
import fr.teltavel.epicka.network.PacketMountListRequest;
import fr.teltavel.epicka.network.PacketMountListResponse;
import fr.teltavel.epicka.network.PacketUiMountRequest;
import fr.teltavel.epicka.tabs.ModCreativeTabs;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Epicka.MODID)
public class Epicka {

    /**
     * Must equal the mod id in the annotations. Config's subscriber uses this constant, while
     * CacheEventHandler repeats it as a literal.
     */
    public static final String MODID = "epicka";
    public static final String COMMAND_ID = "rpgmounts";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Epicka(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);
        // The deferred registers must be attached to the mod bus here in the constructor, or their
        // entries never reach the game registries.
        ItemRegister.ITEMS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        // Registering the instance picks up the non-static onServerStarting and onRegisterCommands
        // handlers.
        MinecraftForge.EVENT_BUS.register(this);
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // DistExecutor takes a supplier of a Runnable, hence the double lambda. The outer supplier
        // is evaluated only on the client, so Keybinds and the key-mapping event are never touched
        // on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            MinecraftForge.EVENT_BUS.register(Keybinds.class);
            modEventBus.addListener(this::onRegisterKeyMappings);
        });
    }

    /**
     * Runs on both client and server, so both sides register the same packets.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        PacketGui.register();
        PacketMount.register();
        PacketUiMountRequest.register();
        PacketMountListRequest.register();
        PacketMountListResponse.register();
    }

    private void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        Keybinds.registerKeys(event);
    }

    /**
     * Fires each time the server builds its command dispatcher, so the three command trees are
     * attached again on each reload.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandGui.register(event.getDispatcher());
        CommandMount.register(event.getDispatcher());
        CommandUtils.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("[epicka] Loaded");
    }
}
