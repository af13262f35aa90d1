/*
 * Steers entities registered in controlledMounts, keyed by player UUID, on the server tick. Each
 * living tick of a registered server-side entity finds its rider. It drops the pairing if the
 * rider is offline or no longer riding it, and otherwise moves the entity from the rider's input.
 * Jump and sneak presses arrive through handleControlPacket as one-shot flags in jumpRequests and
 * swimRequests, which the tick consumes. Logout and cleanup clear all three maps for that player.
 */
package fr.teltavel.epicka.entity;

import fr.teltavel.epicka.Config;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "epicka")
public class MountController {

    public static final Map<UUID, Entity> controlledMounts = new ConcurrentHashMap<>();
    public static final Map<UUID, Boolean> jumpRequests = new ConcurrentHashMap<>();
    public static final Map<UUID, Boolean> swimRequests = new ConcurrentHashMap<>();

    /**
     * Only true is ever stored, and only the tick removes it, so a press stays queued until a tick
     * consumes it.
     */
    public static void handleControlPacket(UUID playerId, boolean jump, boolean swim) {
        if (jump) jumpRequests.put(playerId, true);
        if (swim) swimRequests.put(playerId, true);
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof LivingEntity mount)) return;
        // containsValue and the stream below both scan every entry by equals, once per living tick
        // of each entity.
        if (mount.level().isClientSide() || !controlledMounts.containsValue(mount)) return;

        var entryOptional = controlledMounts.entrySet().stream()
                .filter(e -> e.getValue().equals(mount))
                .findFirst();

        if (entryOptional.isEmpty()) return;

        UUID playerUUID = entryOptional.get().getKey();
        ServerPlayer player = Objects.requireNonNull(mount.getServer()).getPlayerList().getPlayer(playerUUID);

        // A dismount, including the water auto-dismount below, is noticed here on the following
        // tick, which then discards the tagged mount or restores its AI.
        if (player == null || player.getVehicle() != mount) {
            cleanupMount(playerUUID, mount);
            return;
        }

        processMountMovement(player, mount);
    }

    private static void processMountMovement(ServerPlayer player, LivingEntity mount) {

        // The rider is dropped in water only when the mount can take drowning damage.
        if (Config.enableAutoDismountInWater && mount.isInWater() && !mount.isInvulnerableTo(mount.level().damageSources().drown())) {
            player.stopRiding();
            return;
        }

        UUID playerId = player.getUUID();

        // AI is disabled so pathfinding does not fight rider input; cleanupMount turns it back on
        // for a mount it keeps.
        if (mount instanceof Mob mob) {
            mob.setNoAi(true);
            mob.getNavigation().stop();
        }
        mount.setYRot(player.getYRot());
        mount.setXRot(player.getXRot());

        // -- MOUVEMENT --
        float forward = player.zza;
        float sideways = player.xxa;
        float yawRad = (float) Math.toRadians(player.getYRot());

        double speed = 0.3 * Config.multiplyMountSpeed;
        // Rider input is rotated by yaw: at multiplier 1, yaw 0 with forward 1 and sideways 0
        // gives dx 0 and dz 0.3, while yaw 90 gives dx -0.3 and dz about 0.
        double dx   = (-Math.sin(yawRad) * forward + Math.cos(yawRad) * sideways) * speed;
        double dz   = ( Math.cos(yawRad) * forward + Math.sin(yawRad) * sideways) * speed;
        double dy   = mount.getDeltaMovement().y;

        // In water, vertical speed restarts at 0 each tick; a jump request wins, and a swim
        // request made at the same time stays queued for a later tick.
        if (mount.isInWater()) {
            dy = 0;
            if (jumpRequests.remove(playerId, true)) dy = 0.3;
            else if (swimRequests.remove(playerId, true)) dy = -0.3;
        } else {
            if (mount.onGround() && forward > 0) {
                // Auto-step: when the mount is grounded and moving forward, a probe one block up
                // and one step ahead that meets blocks triggers a jump.
                AABB probe = mount.getBoundingBox().expandTowards(dx, 1, dz);
                if (!mount.level().noCollision(mount, probe)) {
                    performJump(mount);
                    dy = mount.getDeltaMovement().y;
                }
            }

            // With enableMountJump off, the short-circuit leaves requests queued; with it on, a
            // request made while airborne is consumed without a jump.
            if (Config.enableMountJump && jumpRequests.remove(playerId, true)) {
                if (mount.onGround()) {
                    performJump(mount);
                    dy = mount.getDeltaMovement().y;
                }
            }

            // Gravity of 0.08 per tick is scaled by the config, and a climbable block lifts dy to
            // at least 0.2 times the climb multiplier.
            if (!mount.onGround()) dy -= 0.08 * Config.multiplyMountGravity;
            if (Config.enableMountClimb && mount.onClimbable()) dy = Math.max(dy, 0.2 * Config.multiplyMountClimb);
        }

        mount.setDeltaMovement(dx, dy, dz);
        mount.move(MoverType.SELF, mount.getDeltaMovement());
    }

    private static void cleanupMount(UUID playerId, Entity mount) {

        // Discards only the entity tagged with this player's UUID; other entities are unregistered
        // and get their AI back.
        if (mount != null && !mount.isRemoved() && mount.hasCustomName() && Objects.requireNonNull(mount.getCustomName()).getString().equals(playerId.toString())) {
            mount.remove(Entity.RemovalReason.DISCARDED);
        } else if (mount instanceof Mob mob) {
            mob.setNoAi(false);
        }
        // The three maps are cleared whichever branch ran above.
        controlledMounts.remove(playerId);
        jumpRequests.remove(playerId);
        swimRequests.remove(playerId);
    }

    private static void performJump(LivingEntity mount) {
        mount.jumpFromGround();
        // The vertical speed from jumpFromGround is replaced by a fixed 0.5, keeping the
        // horizontal speed.
        mount.setDeltaMovement(mount.getDeltaMovement().x, 0.5, mount.getDeltaMovement().z);
    }

    // Ajout pour nettoyer automatiquement si le joueur se déconnecte
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        UUID playerUUID = event.getEntity().getUUID();
        // Only a player with a registered mount triggers cleanup, which then discards the tagged
        // entity or gives it back its AI.
        Entity mount = controlledMounts.get(playerUUID);
        if (mount != null) {
            cleanupMount(playerUUID, mount);
        }
    }
}
