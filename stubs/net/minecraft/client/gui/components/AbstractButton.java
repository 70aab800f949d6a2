// Stand-in for Minecraft 26.2.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress(InputWithModifiers input);

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean isDoubleClick) {
        onPress(event);
        return true;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float a) {
        extractContents(guiGraphics, mouseX, mouseY, a);
    }

    protected abstract void extractContents(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float a);
}
