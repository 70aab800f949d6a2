// Stand-in for Minecraft 26.2.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;

public class Hud {
    private final Minecraft minecraft;
    private final ChatComponent chat;

    public Hud(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.chat = new ChatComponent(minecraft);
    }

    public ChatComponent getChat() {
        return chat;
    }

    public void extractRenderState(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker) {
        extractChat(guiGraphics, deltaTracker);
    }

    private void extractChat(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker) {
        this.chat.extractRenderState(guiGraphics, minecraft.font);
    }
}
