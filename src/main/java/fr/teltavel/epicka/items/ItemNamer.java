/*
 * Shows the registry ID of a clicked living entity in the player's chat, in the same
 * namespace:path form that PacketUiMountRequest parses with EntityType.byString.
 */
package fr.teltavel.epicka.items;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ItemNamer extends Item {

    public ItemNamer(Properties properties) {
        super(properties);
    }

    @Override
    @NotNull
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {

        // Only the server sends the message, so the player sees it once rather than once per side.
        if (!player.level().isClientSide) {
            // Example: clicking a pig gives "minecraft:pig".
            String id = BuiltInRegistries.ENTITY_TYPE.getKey(target.getType()).toString();

            player.sendSystemMessage(
                    Component.literal("[RpgMounts] Entity ID: " + id)
                            .withStyle(ChatFormatting.BLUE)
            );
        }

        // sidedSuccess gives SUCCESS on the client and CONSUME on the server, so the interaction
        // ends on both sides.
        return InteractionResult.sidedSuccess(player.level().isClientSide);
    }
}
