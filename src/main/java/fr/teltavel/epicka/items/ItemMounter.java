/*
 * An item that seats the player on a clicked living entity, but only when the target is a
 * horse-family entity or a pig and the player has no vehicle yet; any other case sends a red chat
 * message and returns FAIL.
 */
package fr.teltavel.epicka.items;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ItemMounter extends Item {

    public ItemMounter(Properties properties) {
        super(properties);
    }

    @Override
    @NotNull
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {

        // A target passes when it is an AbstractHorse subtype or a Pig; it is rejected only when
        // both checks fail.
        if (!(target instanceof AbstractHorse) && !(target instanceof Pig)) {
            player.sendSystemMessage(Component.literal("[RpgMounts] This entity cannot be mounted.").withStyle(ChatFormatting.RED));
            return InteractionResult.FAIL;
        }

        // A player who already has a vehicle is refused, so this item never moves a rider from one
        // mount to another.
        if (player.getVehicle() != null) {
            player.sendSystemMessage(Component.literal("[RpgMounts] You are already riding an entity.").withStyle(ChatFormatting.RED));
            return InteractionResult.FAIL;
        }

        // No client/server check is made here, so this runs on whichever side calls the method.
        player.startRiding(target);

        return InteractionResult.SUCCESS;
    }
}
