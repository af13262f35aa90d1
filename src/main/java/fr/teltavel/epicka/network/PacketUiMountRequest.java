/*
 * The client asks to summon a mount by entity type ID. The server checks, in order, the cooldown,
 * an enabled matching entry in the cached config, a parseable ID, a known entity type and that the
 * entity can be created. It then spawns the entity at the player, tags it with the owner's UUID,
 * seats the player and records the entity in MountController.controlledMounts. Any failed check
 * returns silently, with no message and no cooldown started.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.Config;
import fr.teltavel.epicka.entity.MountController;
import fr.teltavel.epicka.json.JsonPlayer;
import fr.teltavel.epicka.json.PlayerConfigCache;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public class PacketUiMountRequest {

    private static final SimpleChannel CHANNEL = PacketMount.CHANNEL;
    /**
     * Time of each player's last successful summon in milliseconds; entries are only added or
     * overwritten, never removed.
     */
    private static final Map<UUID, Long> cooldowns = new ConcurrentHashMap<>();

    private final String mountId;

    public PacketUiMountRequest(String mountId) {
        this.mountId = mountId;
    }

    public PacketUiMountRequest(FriendlyByteBuf buf) {
        this.mountId = buf.readUtf(32767);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeUtf(mountId, 32767);
    }

    public void handle(ServerPlayer player) {
        long currentTime = System.currentTimeMillis();
        // A player with no entry gets 0, so the elapsed time is huge and the first summon passes.
        long lastSummonTime = cooldowns.getOrDefault(player.getUUID(), 0L);
        // Example: 5 seconds gives 5000 ms; a request 3200 ms after the last summon is ignored,
        // while one at 5000 ms passes.
        long cooldownMillis = Config.mountSummonCooldownSeconds * 1000L;

        if ((currentTime - lastSummonTime) < cooldownMillis) return;

        JsonPlayer.PlayerMountConfig cfg = PlayerConfigCache.getConfig(player.getUUID());
        if (cfg == null || cfg.mounts == null) return;
        // Exact string match, so "pig" does not match an enabled "minecraft:pig"; null entries are
        // skipped.
        boolean enabled = cfg.mounts.stream()
                .anyMatch(e -> e != null && e.enable && mountId.equals(e.idMonture));
        if (!enabled) return;

        ResourceLocation id = ResourceLocation.tryParse(mountId);
        // tryParse returns null for IDs with invalid characters.
        if (id == null) return;

        EntityType<?> type = EntityType.byString(mountId).orElse(null);
        if (type == null) return;

        ServerLevel level = player.serverLevel();
        Entity ent = type.create(level);
        // create can return null for some entity types, and then nothing is spawned.
        if (ent == null) return;

        // Placed at the player's position with the player's yaw and a pitch of 0.
        ent.moveTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), 0.0F);
        level.addFreshEntity(ent);

        if (Config.enableMountInvincibility) {
            ent.setInvulnerable(true);
        }

        // Le nom caché relie la monture à son propriétaire
        ent.setCustomName(Component.literal(player.getUUID().toString()));
        // This only hides the floating label; the name stays stored on the entity.
        ent.setCustomNameVisible(false);

        // force = true skips the entity's own checks on whether it can ride or take a passenger.
        player.startRiding(ent, true);

        // Stores the new entity under the player's UUID.
        MountController.controlledMounts.put(player.getUUID(), ent);

        // Set only after a successful summon, using the time taken at the start of the handler.
        cooldowns.put(player.getUUID(), currentTime);
    }

    public static void register() {
        // Discriminator 1, client to server only.
        CHANNEL.messageBuilder(PacketUiMountRequest.class, 1, NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketUiMountRequest::encode)
                .decoder(PacketUiMountRequest::new)
                .consumerMainThread((packet, context) -> {
                    ServerPlayer player = context.getSender();
                    if (player != null) {
                        packet.handle(player);
                        context.setPacketHandled(true);
                    }
                })
                .add();
    }

    public static void send(String mountId) {
        // Called on the client with the ID chosen in the menu.
        PacketUiMountRequest pkt = new PacketUiMountRequest(mountId);
        CHANNEL.send(pkt, PacketDistributor.SERVER.noArg());
    }
}
