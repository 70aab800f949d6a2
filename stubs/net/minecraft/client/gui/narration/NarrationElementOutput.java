// Stand-in for Minecraft 26.2.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
