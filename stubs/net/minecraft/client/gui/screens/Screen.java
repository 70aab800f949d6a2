// Stand-in for Minecraft 26.2: clicks go to the child under the pointer, drags and releases to the one pressed.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Screen {
    public int width;
    public int height;
    protected Minecraft minecraft;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget pressed;

    protected Screen(Component title) {
    }

    public final void init(int width, int height) {
        this.minecraft = Minecraft.getInstance();
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public void setFocused(AbstractWidget listener) {
        listener.setFocused(true);
    }

    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float a) {
        children.forEach(child -> child.extractRenderState(guiGraphics, mouseX, mouseY, a));
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean isDoubleClick) {
        for (AbstractWidget child : children) {
            if (child.isMouseOver(event.x(), event.y()) && child.mouseClicked(event, isDoubleClick)) {
                pressed = child;
                if (child.shouldTakeFocusAfterInteraction()) setFocused(child);
                return true;
            }
        }
        return false;
    }

    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return pressed != null && pressed.mouseDragged(event, dragX, dragY);
    }

    public void mouseReleased(MouseButtonEvent event) {
        if (pressed != null) pressed.onRelease(event);
        pressed = null;
    }
}
