// Stand-in for Minecraft 26.2.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.chat.GuiMessageSource;
import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;
import net.minecraft.util.ARGB;

import org.jspecify.annotations.Nullable;

public class ChatComponent {
    private final Minecraft minecraft;
    private final List<Component> messages = new ArrayList<>();

    public ChatComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void addClientSystemMessage(Component message) {
        addMessage(message, null, GuiMessageSource.SYSTEM_CLIENT, null);
    }

    public void addServerSystemMessage(Component message) {
        addMessage(message, null, GuiMessageSource.SYSTEM_SERVER, null);
    }

    private void addMessage(Component message, @Nullable MessageSignature signature, GuiMessageSource source, @Nullable GuiMessageTag tag) {
        messages.add(0, message);
    }

    public void extractRenderState(GuiGraphicsExtractor guiGraphics, Font font) {
        int y = guiGraphics.guiHeight() - 40;
        for (Component message : messages.subList(0, Math.min(10, messages.size()))) {
            guiGraphics.text(font, message, 4, y, ARGB.white(0xFF));
            y -= font.lineHeight;
        }
    }
}
