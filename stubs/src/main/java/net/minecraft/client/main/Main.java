// Stand-in for Minecraft and Forge: the launcher. It loads the mod found through META-INF/mods.toml as
// Forge does, starts the integrated server, logs the player in and plays each line of standard input.
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

public class Main {
    public static final MinecraftServer server = new MinecraftServer();
    private static final Minecraft mc = Minecraft.getInstance();
    private static FMLJavaModLoadingContext context;
    private static String username = "Dev";
    private static int permission = 4;
    private static double mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        boot(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                run(line);
            } catch (Exception e) {
                System.out.println("[launcher] " + line + ": " + e);
            }
        }
        logout();
    }

    public static void boot(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--gameDir")) FMLPaths.gameDir = Path.of(args[i + 1]);
            if (args[i].equals("--username")) username = args[i + 1];
        }
        RegisterKeyMappingsEvent keys = loadMod();
        mc.level = new Level(server, true);
        server.start();
        for (ResourceLocation id : Registries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = Registries.CREATIVE_MODE_TAB.get(id);
            System.out.println("[tab] " + id + " \"" + tab.getDisplayName().getString() + "\" (icon " + ForgeRegistries.ITEMS.getKey(tab.getIconItem().getItem())
                    + "): " + tab.getDisplayItems().stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.getItem()).toString()).collect(Collectors.joining(", ")));
        }
        for (KeyMapping key : keys.mappings) {
            System.out.println("[key] " + Component.translatable(key.getName()).getString() + " (" + key.getName() + "), key "
                    + key.getValue() + ", in " + Component.translatable(key.getCategory()).getString());
        }
        login();
    }

    /** Finds the mod by its mods.toml, registers its subscribers, constructs it and runs the loading events. */
    @SuppressWarnings("unchecked")
    private static RegisterKeyMappingsEvent loadMod() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        Config toml = new TomlParser().parse(modsToml);
        // Only the first [[mods]] entry of mods.toml is loaded, whereas Forge loads every mod it
        // lists.
        String modId = ((List<Config>) toml.get("mods")).get(0).get("modId");
        try (Reader lang = new InputStreamReader(loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            Component.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(lang, Map.class));
        }
        context = new FMLJavaModLoadingContext(modId);
        IEventBus modBus = context.getModEventBus();
        Class<?> modClass = null;
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) modClass = type;
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        System.out.println("[loader] Constructed mod " + modId + " (" + modClass.getName() + ")");
        // After construction, only the register event, config loading, common setup and key
        // mappings are posted; Forge also posts client setup and the inter-mod messaging events.
        modBus.post(new DeferredRegister.RegisterEvent());
        loadConfigs();
        modBus.post(new FMLCommonSetupEvent());
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        modBus.post(keys);
        return keys;
    }

    /** Loads each config file that is new or changed on disk. */
    private static void loadConfigs() throws Exception {
        for (ModConfig config : context.configs) {
            // Configs are checked for changes only at boot and after each tick; Forge watches the
            // files on its own thread and posts the Loading or Reloading subclass of
            // ModConfigEvent.
            if (config.loadIfChanged()) context.getModEventBus().post(new ModConfigEvent());
        }
    }

    private static void login() {
        ServerPlayer player = new ServerPlayer(server.overworld(), username);
        player.permissionLevel = permission;
        server.overworld().addFreshEntity(player);
        server.getPlayers().add(player);
        mc.player = new LocalPlayer(mc.level, username);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("[server] " + username + " (" + player.getUUID() + ") joined the game");
    }

    public static void logout() {
        ServerPlayer player = player();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        server.getPlayers().remove(player);
        mc.setScreen(null);
        System.out.println("[server] " + username + " left the game");
    }

    public static ServerPlayer player() {
        return server.getPlayers().get(0);
    }

    /** Plays one line of HOST.md's table. */
    public static void run(String line) throws Exception {
        String[] words = line.trim().split(" +");
        ServerPlayer player = player();
        ServerLevel level = server.overworld();
        switch (words[0]) {
            case "console" -> server.runCommand(new CommandSourceStack(null), line.trim().substring(8));
            case "tab" -> System.out.println("[tab] " + String.join(", ",
                    server.getDispatcher().getCompletionSuggestions(line.substring(line.indexOf("tab ") + 4), new CommandSourceStack(player))));
            case "op" -> player.permissionLevel = permission = Integer.parseInt(words[1]);
            case "key" -> MinecraftForge.EVENT_BUS.post(new InputEvent.Key(Integer.parseInt(words[1]), GLFW.GLFW_PRESS));
            case "move" -> {
                player.zza = Float.parseFloat(words[1]);
                player.xxa = Float.parseFloat(words[2]);
            }
            case "tick" -> {
                // A tick here only posts LivingTickEvent for each living entity not yet removed
                // and then checks the configs; unlike Forge, it posts no server or client tick
                // events.
                for (int i = 0; i < (words.length > 1 ? Integer.parseInt(words[1]) : 1); i++) {
                    for (Entity entity : level.getAll()) {
                        if (entity instanceof LivingEntity && !entity.isRemoved()) MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(entity));
                    }
                    loadConfigs();
                }
            }
            case "use" -> {
                Item item = ForgeRegistries.ITEMS.get(ResourceLocation.parse(words[1]));
                EntityType<?> type = EntityType.byString(words[2]).orElseThrow();
                LivingEntity target = (LivingEntity) level.getAll().stream().filter(e -> e.getType() == type && e != player)
                        .min(Comparator.comparingDouble(e -> Math.hypot(Math.hypot(e.getX() - player.getX(), e.getY() - player.getY()), e.getZ() - player.getZ())))
                        .orElseThrow();
                // The item's interactLivingEntity is called directly, skipping the interaction
                // events Forge posts first, such as PlayerInteractEvent.EntityInteract.
                System.out.println("[use] " + item.interactLivingEntity(new ItemStack(item), player, target, InteractionHand.MAIN_HAND));
            }
            case "summon" -> {
                Entity entity = EntityType.byString(words[1]).orElseThrow().create(level);
                entity.moveTo(player.getX(), player.getY(), player.getZ(), 0, 0);
                if (words.length > 2) entity.setCustomName(Component.literal(words[2]));
                level.addFreshEntity(entity);
            }
            case "setblock" -> level.setBlock(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), words[4]);
            case "dismount" -> player.stopRiding();
            case "click" -> {
                mouseX = Double.parseDouble(words[1]);
                mouseY = Double.parseDouble(words[2]);
                if (mc.screen != null) mc.screen.mouseClicked(mouseX, mouseY, 0);
            }
            case "scroll" -> {
                if (mc.screen != null) mc.screen.mouseScrolled(mouseX, mouseY, 0, Double.parseDouble(words[1]));
            }
            case "resize" -> mc.resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "screenshot" -> ImageIO.write(render().image, "png", new File(words[1]));
            case "status" -> status(player, level);
            case "restart" -> {
                logout();
                server.start();
                login();
            }
            default -> {
                if (line.trim().startsWith("/")) server.runCommand(new CommandSourceStack(player), line.trim().substring(1));
                else System.out.println("[launcher] Unknown line: " + line);
            }
        }
        // The game's sync: the client player rides whenever its server player does.
        mc.player.riding = player().isPassenger();
    }

    private static GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics(mc.width, mc.height);
        if (mc.screen != null) mc.screen.render(graphics, (int) mouseX, (int) mouseY, 0);
        return graphics;
    }

    private static void status(ServerPlayer player, ServerLevel level) {
        System.out.println("[status] player " + describe(player) + ", riding " + (player.getVehicle() == null ? "nothing" : describe(player.getVehicle()))
                + ", permission level " + player.permissionLevel);
        for (Entity entity : level.getAllWithRemoved()) {
            if (!(entity instanceof ServerPlayer)) System.out.println("[status] entity " + describe(entity));
        }
        if (mc.screen == null) {
            System.out.println("[status] screen none");
            return;
        }
        System.out.println("[status] screen " + mc.screen.getClass().getSimpleName() + " " + mc.width + "x" + mc.height);
        mc.screen.children().forEach(widget -> System.out.println("[status]   " + widget));
        render().texts.forEach(text -> System.out.println("[status]   text '" + text + "'"));
    }

    private static String describe(Entity e) {
        return String.format("%s '%s' at (%.2f, %.2f, %.2f)%s%s%s, passengers %s", BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()),
                e.getName().getString(), e.getX(), e.getY(), e.getZ(), e.isInvulnerableTo("generic") ? ", invulnerable" : "",
                e instanceof Mob mob && mob.isNoAi() ? ", no AI" : "", e.isRemoved() ? ", removed" : "",
                e.getPassengers().stream().map(p -> p.getName().getString()).toList());
    }
}
