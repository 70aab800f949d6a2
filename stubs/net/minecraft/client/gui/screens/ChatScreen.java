// Stand-in for Minecraft 26.2.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    protected EditBox input;

    public ChatScreen() {
        super(Component.literal("Chat"));
    }

    @Override
    protected void init() {
        input = addRenderableWidget(new EditBox(2, height - 14, width - 4, 12, Component.literal("Chat")));
        setFocused(input);
    }

    public void handleChatInput(String message, boolean addToRecentChat) {
        if (message.startsWith("/")) {
            minecraft.player.connection.sendCommand(message.substring(1));
        } else {
            minecraft.player.connection.sendChat(message);
        }
    }

    // the chat would scroll; the wheel does not reach the widgets
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return true;
    }
}
