// Stand-in for Minecraft 26.2.
package net.minecraft.network.chat;

public interface ComponentContents {
}
