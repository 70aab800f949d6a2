// Stand-in for Minecraft 26.2.
package net.minecraft.client.multiplayer.chat;

public enum GuiMessageSource {
    PLAYER, SYSTEM_SERVER, SYSTEM_CLIENT
}
