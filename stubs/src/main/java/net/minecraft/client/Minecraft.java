// Stand-in for Minecraft: the client, its player, level, open screen, window size and key options;
// its render buffers are merged here.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.level.Level;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
    public static class Options {
        public final KeyMapping keyJump = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
        public final KeyMapping keyShift = new KeyMapping("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    }

    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public LocalPlayer player;
    public Level level;
    public Screen screen;
    public int width = 854, height = 480;
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Null closes the open screen. */
    public void setScreen(Screen screen) {
        // Only stores and initialises the new screen; Minecraft also calls removed() on the old
        // one and, given null, can open the title or death screen instead.
        this.screen = screen;
        if (screen != null) screen.init(this, width, height);
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        if (screen != null) screen.resize(this, width, height);
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public Minecraft renderBuffers() { return this; }
    public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }
}
