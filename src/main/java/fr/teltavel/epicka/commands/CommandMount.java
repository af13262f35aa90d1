/*
 * Registers the admin subcommands of /rpgmounts: mount spawns an entity of the given type at the
 * caller, rides it and hands it to MountController for steering, while unlock and disable flip one
 * mount entry in the target player's cached config and save it. The three subcommands share one
 * suggestion provider that lists every registered entity type id. Unlock and disable both go
 * through one helper that takes the target, the id, the new enabled flag and the verb used in the
 * feedback. Each handler returns 1 on success and 0 after sending a failure message.
 */
package fr.teltavel.epicka.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import fr.teltavel.epicka.Config;
import fr.teltavel.epicka.entity.MountController;
import fr.teltavel.epicka.json.JsonPlayer;
import fr.teltavel.epicka.json.PlayerConfigCache;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class CommandMount {

    /**
     * Permission level 4 on the mount, unlock and disable literals gates those subcommands; the
     * shared root literal carries no requirement, so menu and credits stay open at level 0.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("rpgmounts")

                        // /rpgmounts mount <entity_id>
                        .then(Commands.literal("mount")
                                .requires(src -> src.hasPermission(4))
                                .then(Commands.argument("entity_id", ResourceLocationArgument.id())
                                        .suggests(CommandMount::suggestEntities)
                                        .executes(CommandMount::mountEntity)))

                        // /rpgmounts unlock <player> <entity_id>
                        .then(Commands.literal("unlock")
                                .requires(src -> src.hasPermission(4))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .then(Commands.argument("entity_id", ResourceLocationArgument.id())
                                                .suggests(CommandMount::suggestEntities)
                                                .executes(CommandMount::unlockEntity))))

                        // /rpgmounts disable <player> <entity_id>
                        .then(Commands.literal("disable")
                                .requires(src -> src.hasPermission(4))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .then(Commands.argument("entity_id", ResourceLocationArgument.id())
                                                .suggests(CommandMount::suggestEntities)
                                                .executes(CommandMount::disableEntity))))
        );
    }

    // === Suggestions d'entités pour autocomplétion ===
    private static CompletableFuture<Suggestions> suggestEntities(CommandContext<CommandSourceStack> ctx, SuggestionsBuilder builder) {
        // Convert all the registered entity types into strings
        Stream<String> ids = BuiltInRegistries.ENTITY_TYPE.keySet().stream()
                .map(ResourceLocation::toString);

        // Return them as suggestions, filtered by what the player has typed
        return SharedSuggestionProvider.suggest(ids, builder);
    }

    // === Action : spawn + mount ===
    private static int mountEntity(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        // getPlayerOrException throws a command syntax error when a non-player source runs mount,
        // so the rest of the method always has a rider.
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        ResourceLocation id = ResourceLocationArgument.getId(ctx, "entity_id");
        // getOptional is empty for an unregistered id, where get would give the default, a pig.
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(id).orElse(null);

        // An unregistered id, or create returning null, is reported and nothing is spawned or
        // registered.
        Entity ent = type == null ? null : type.create(player.level());
        if (ent == null) {
            ctx.getSource().sendFailure(
                    Component.literal("[RpgMounts] Could not create entity: " + id)
                            .withStyle(ChatFormatting.RED)
            );
            return 0;
        }

        // Spawn and mount
        ent.moveTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), 0f);
        player.level().addFreshEntity(ent);
        if (Config.enableMountInvincibility) {
            ent.setInvulnerable(true);
        }
        // The player's UUID, stored as a hidden custom name, marks the entity as spawned for this
        // player; MountController.cleanupMount discards only entities that carry this tag.
        ent.setCustomName(Component.literal(player.getUUID().toString()));
        ent.setCustomNameVisible(false);
        // The true flag forces the ride, skipping the vehicle's usual checks on accepting a
        // passenger.
        player.startRiding(ent, true);
        // Registering under the player's UUID is what makes MountController steer the entity on
        // each tick; a second mount by the same player overwrites this entry.
        MountController.controlledMounts.put(player.getUUID(), ent);

        ctx.getSource().sendSuccess(
                () -> Component.literal("§aSpawned and mounted " + id)
                        .withStyle(ChatFormatting.GREEN),
                false
        );
        if (Config.enableMountSpawnParticles) {
            ServerLevel lvl = (ServerLevel) player.level();
            // Particles are spread by 0.3, 0.5 and 0.3 around a point one block above the player's
            // feet, with speed 0.05; the count comes from the config.
            lvl.sendParticles(
                    defineParticleType(Config.enableMountSpawnParticlesType),
                    player.getX(), player.getY() + 1, player.getZ(),
                    Config.mountSpawnParticlesAmount, 0.3, 0.5, 0.3, 0.05
            );
        }
        return 1;
    }

    // === Action : unlock ===
    private static int unlockEntity(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        // EntityArgument.getPlayer resolves the argument to a single online player and throws a
        // syntax error otherwise.
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
        ResourceLocation id = ResourceLocationArgument.getId(ctx, "entity_id");
        return modify(ctx, target, id, true, "Unlocked");
    }

    // === Action : disable ===
    private static int disableEntity(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
        ResourceLocation id = ResourceLocationArgument.getId(ctx, "entity_id");
        return modify(ctx, target, id, false, "Disabled");
    }

    // === Helper pour modifier le JSON et envoyer le feedback ===
    private static int modify(CommandContext<CommandSourceStack> ctx,
                              ServerPlayer target,
                              ResourceLocation id,
                              boolean enable,
                              String action) {
        // A target with no cached config gets a red failure and 0; otherwise the config is changed
        // in place, written back to the cache, saved, and the result is reported in green for
        // unlock or red for disable.
        CommandSourceStack src = ctx.getSource();
        JsonPlayer.PlayerMountConfig cfg = PlayerConfigCache.getConfig(target.getUUID());

        if (cfg == null) {
            src.sendFailure(
                    Component.literal("§cError: Player config not found in cache for " + target.getName().getString())
                            .withStyle(ChatFormatting.RED));
            return 0;
        }

        boolean found = false;
        // Entries match on the full id string, such as "minecraft:horse"; only the first matching
        // entry is changed.
        for (JsonPlayer.MountEntry e : cfg.mounts) {
            if (e.idMonture.equals(id.toString())) {
                e.enable = enable;
                found = true;
                break;
            }
        }
        // A missing entry is appended, already enabled, only when unlocking; disabling an id with
        // no entry leaves the list as it is.
        if (!found && enable) {
            cfg.mounts.add(new JsonPlayer.MountEntry(id.toString(), true));
        }

        // On met à jour le cache puis on sauvegarde le joueur
        PlayerConfigCache.updateConfig(target.getUUID(), cfg);
        // The save and the success message run on every path past the null check, even when
        // disable changed no entry.
        PlayerConfigCache.savePlayer(target.getUUID());

        src.sendSuccess(
                () -> Component.literal((enable ? "§a" : "§c") + action + " mount " + id + " for " + target.getName().getString()),
                false
        );
        return 1;
    }

    /**
     * Config value 1 gives flame, 2 heart, 3 portal, 4 bubble and 5 smoke, as documented in
     * Config.
     */
    private static SimpleParticleType defineParticleType(int t) {
        // Any value outside 1 to 4, including 0 and negatives, falls through to smoke.
        return switch (t) {
            case 1 -> ParticleTypes.FLAME;
            case 2 -> ParticleTypes.HEART;
            case 3 -> ParticleTypes.PORTAL;
            case 4 -> ParticleTypes.BUBBLE;
            default -> ParticleTypes.SMOKE;
        };
    }
}
