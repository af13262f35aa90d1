/*
 * Declares the mod's common settings on one Forge config spec builder and mirrors each value into
 * a plain static field that other code reads. The static initializers run top to bottom, so every
 * define call happens before SPEC is built from the shared builder. Epicka registers SPEC as the
 * COMMON config, and onLoad copies the current values on each config event. Until onLoad first
 * runs, the static fields hold empty strings, zero or false, not the spec defaults.
 */
package fr.teltavel.epicka;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = Epicka.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config
{
    /**
     * Each define call adds an entry to this builder in order. Any entry declared after SPEC would
     * be left out of the built spec.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * The validator accepts only a non-blank String. A value that fails the check is treated as
     * invalid by the spec rather than passed through.
     */
    public static final ForgeConfigSpec.ConfigValue<String> SET_GUI_TEXTURE_BACKGROUND = BUILDER
            .define("setGuiMenuTextureBackground", "epicka:textures/gui/menu_background.png", o -> o instanceof String && !((String) o).isBlank());
    public static final ForgeConfigSpec.ConfigValue<String> SET_GUI_TEXTURE_CLOSE_BUTTON = BUILDER
            .define("setGuiMenuTextureCloseButton", "epicka:textures/gui/close_button.png", o -> o instanceof String && !((String) o).isBlank());

    /**
     * The value is bounded to 0..3600 seconds, so 0 is a legal setting and means no wait between
     * summons.
     */
    public static final ForgeConfigSpec.IntValue MOUNT_SUMMON_COOLDOWN_SECONDS = BUILDER
            .comment("Cooldown in seconds between each mount summon.")
            .defineInRange("mountSummonCooldownSeconds", 5, 0, 3600);
    public static final ForgeConfigSpec.BooleanValue ENABLE_AUTO_DISMOUNT_IN_WATER = BUILDER
            .comment("Automatically dismount the player if the mount enters water.")
            .define("enableAutoDismountInWater", true);

    public static final ForgeConfigSpec.BooleanValue ENABLE_MOUNT_JUMP = BUILDER
            .comment("Enable RPG Mounts feature")
            .define("enableMountJump", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_MOUNT_CLIMB = BUILDER.define("enableMountClimb", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_MOUNT_INVINCIBILITY = BUILDER.define("enableMountInvincibility", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_MOUNT_SPAWN_PARTICLES = BUILDER.define("enableMountSpawnParticles", false);
    public static final ForgeConfigSpec.IntValue MOUNT_SPAWN_PARTICLES_AMOUNT = BUILDER.defineInRange("mountSpawnParticlesAmount", 100, 0, 300);
    /**
     * The Java name differs from the stored key enableMountSpawnParticlesType. The allowed range
     * 1..5 matches the five kinds listed in the comment.
     */
    public static final ForgeConfigSpec.IntValue ENABLE_MOUNT_SPAWN_TYPE = BUILDER
            .comment("1 = FLAME / 2 = HEARTH / 3= PORTAL / 4= BUBBLE / 5 = SMOKE")
            .defineInRange("enableMountSpawnParticlesType", 1, 1, 5);
    /**
     * All three multipliers are whole numbers from -10 to 10 with a default of 1, so fractional
     * and negative factors are expressible only as integers.
     */
    public static final ForgeConfigSpec.IntValue MULTIPLY_MOUNT_GRAVITY = BUILDER
            .comment("Mount movement multipliers")
            .defineInRange("multiplyMountGravity", 1, -10, 10);
    public static final ForgeConfigSpec.IntValue MULTIPLY_MOUNT_SPEED = BUILDER.defineInRange("multiplyMountSpeed", 1, -10, 10);
    public static final ForgeConfigSpec.IntValue MULTIPLY_MOUNT_CLIMB = BUILDER.defineInRange("multiplyMountClimb", 1, -10, 10);

    /**
     * These mirrors are written only by onLoad. Code that reads them, such as UIMenu's texture
     * lookups, gets whatever was copied at the most recent load.
     */
    public static String setGuiMenuTextureBackground = "";
    public static String setGuiMenuTextureCloseButton = "";
    public static int mountSummonCooldownSeconds;
    public static boolean enableAutoDismountInWater;
    public static boolean enableMountJump;
    public static boolean enableMountClimb;
    public static boolean enableMountInvincibility;
    public static boolean enableMountSpawnParticles;
    public static int mountSpawnParticlesAmount;
    public static int enableMountSpawnParticlesType;
    public static int multiplyMountGravity;
    public static int multiplyMountSpeed;
    public static int multiplyMountClimb;

    /**
     * This must stay after every define above, because static fields initialize in textual order.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * ModConfigEvent is the common parent of the loading and reloading events, so this handler
     * runs on both and refreshes every mirror each time. The class-level annotation subscribes it
     * on the mod bus.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        setGuiMenuTextureBackground = SET_GUI_TEXTURE_BACKGROUND.get();
        setGuiMenuTextureCloseButton = SET_GUI_TEXTURE_CLOSE_BUTTON.get();
        mountSummonCooldownSeconds = MOUNT_SUMMON_COOLDOWN_SECONDS.get();
        enableAutoDismountInWater = ENABLE_AUTO_DISMOUNT_IN_WATER.get();
        enableMountJump = ENABLE_MOUNT_JUMP.get();
        enableMountClimb = ENABLE_MOUNT_CLIMB.get();
        enableMountInvincibility = ENABLE_MOUNT_INVINCIBILITY.get();
        enableMountSpawnParticles = ENABLE_MOUNT_SPAWN_PARTICLES.get();
        mountSpawnParticlesAmount = MOUNT_SPAWN_PARTICLES_AMOUNT.get();
        enableMountSpawnParticlesType = ENABLE_MOUNT_SPAWN_TYPE.get();
        multiplyMountGravity = MULTIPLY_MOUNT_GRAVITY.get();
        multiplyMountSpeed = MULTIPLY_MOUNT_SPEED.get();
        multiplyMountClimb = MULTIPLY_MOUNT_CLIMB.get();
    }
}
