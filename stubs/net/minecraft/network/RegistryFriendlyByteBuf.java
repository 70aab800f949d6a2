// Stand-in for Minecraft 26.2: the buffer carries the values that the codecs write, in order.
package net.minecraft.network;

import java.util.ArrayDeque;

public class RegistryFriendlyByteBuf extends ArrayDeque<Object> {
}
