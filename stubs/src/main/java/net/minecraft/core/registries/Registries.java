// Stand-in for Minecraft: the creative tab registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;

public class Registries {
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(null);
}
