// Stand-in for Minecraft: draws into an image; text is a block of its colour, and each text drawn is kept.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GuiGraphics {
    private static final Logger LOGGER = LoggerFactory.getLogger(GuiGraphics.class);

    public final BufferedImage image;
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D graphics;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    public PoseStack pose() {
        return pose;
    }

    /**
     * fill ignores the pose stack and draws nothing when x2 < x1 or y2 < y1, while the game
     * applies the pose and swaps reversed corners.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /** A colour with no alpha is opaque. */
    public int drawString(Object font, Component text, int x, int y, int color) {
        String string = text.getString();
        texts.add(string);
        // Every character is 6 pixels wide here, unlike the game's font with its varied glyph
        // widths, so "Hi" fills a 12 by 8 block.
        fill(x, y, x + 6 * string.length(), y + 8, (color & 0xFF000000) == 0 ? color | 0xFF000000 : color);
        return x + 6 * string.length();
    }

    /** Draws the region at (u, v) of a texture of the given size, loaded from assets/<namespace>/<path>. */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream("assets/" + texture.getNamespace() + "/" + texture.getPath())) {
            if (in == null) {
                LOGGER.error("Missing texture {}", texture);
                return;
            }
            BufferedImage source = ImageIO.read(in);
            double sx = (double) source.getWidth() / textureWidth, sy = (double) source.getHeight() / textureHeight;
            graphics.drawImage(source, x, y, x + width, y + height, (int) (u * sx), (int) (v * sy),
                    (int) ((u + width) * sx), (int) ((v + height) * sy), null);
        } catch (IOException e) {
            LOGGER.error("Could not read texture {}", texture, e);
        }
    }
}
