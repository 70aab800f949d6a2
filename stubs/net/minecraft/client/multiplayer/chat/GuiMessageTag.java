// Stand-in for Minecraft 26.2.
package net.minecraft.client.multiplayer.chat;

public record GuiMessageTag() {
}
