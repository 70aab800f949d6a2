// Stand-in for Minecraft 26.2: draws into an image; a fill is a rectangle, a text the component's string.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public final BufferedImage image;
    public final List<Component> texts = new ArrayList<>();
    private final Graphics2D graphics;

    public GuiGraphicsExtractor(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(graphics.getFont().deriveFont(8f));
    }

    public int guiHeight() {
        return image.getHeight();
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
    }

    public void text(Font font, Component text, int x, int y, int color) {
        texts.add(text);
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.getString(), x, y + font.lineHeight - 1);
    }

    public void requestCursor(CursorTypes cursor) {
    }
}
