// Stand-in for Minecraft: the hand holding the item used.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
