// Stand-in for Minecraft 26.2.
package net.minecraft.client.input;

public record MouseButtonInfo(int button) {
}
