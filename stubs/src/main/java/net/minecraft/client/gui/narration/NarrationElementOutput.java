// Stand-in for Minecraft: where a widget's narration goes; nothing is narrated.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {}
