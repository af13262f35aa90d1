// Stand-in for Minecraft: the ids of the vanilla creative tabs.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceLocation COMBAT = ResourceLocation.parse("combat");
}
