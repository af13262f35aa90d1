// Stand-in for Minecraft: a screen, its widgets, clicks, scrolling and rendering.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected Minecraft minecraft;
    /** The game's font; text is drawn by GuiGraphics. */
    protected Object font;
    public int width, height;
    protected final List<AbstractButton> renderables = new ArrayList<>();
    private final List<AbstractButton> children = new ArrayList<>();

    protected Screen(Component title) {}

    /**
     * This init never sets font, unlike the game's, which takes it from the Minecraft instance, so
     * font stays null.
     */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        renderables.clear();
        children.clear();
        init();
    }

    protected void init() {}

    protected <T extends AbstractButton> T addRenderableWidget(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    public List<AbstractButton> children() {
        return children;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractButton widget : renderables) widget.render(graphics, mouseX, mouseY, partialTick);
    }

    /** The click goes to the widget under the mouse. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractButton widget : new ArrayList<>(children)) {
            if (widget.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    /**
     * Scrolling always gives false here, while the game's screens pass it to the child under the
     * mouse.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        return false;
    }

    public boolean isPauseScreen() {
        return true;
    }

    public void resize(Minecraft minecraft, int width, int height) {
        init(minecraft, width, height);
    }
}
