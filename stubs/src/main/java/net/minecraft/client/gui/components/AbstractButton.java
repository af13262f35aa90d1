// Stand-in for Minecraft: a clickable widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton {
    private final int x, y;
    protected int width, height;
    private final Component message;

    public AbstractButton(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public Component getMessage() { return message; }

    public abstract void onPress();

    protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void updateWidgetNarration(NarrationElementOutput output);

    protected void defaultButtonNarrationText(NarrationElementOutput output) {}

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderWidget(graphics, mouseX, mouseY, partialTick);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Any mouse button presses the widget here, with no active or visible check, while the
        // game's widgets react only to valid buttons, left by default, and play a click sound.
        if (mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onPress();
        return true;
    }

    @Override
    public String toString() {
        return "button '" + message.getString() + "' at " + x + "," + y + " " + width + "x" + height;
    }
}
