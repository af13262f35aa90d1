// Stand-in for Minecraft: render state; GuiGraphics always blends.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableBlend() {}
    public static void disableBlend() {}
}
