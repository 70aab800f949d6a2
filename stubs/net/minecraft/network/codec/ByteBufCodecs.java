// Stand-in for Minecraft 26.2.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.util.ARGB;

public interface ByteBufCodecs {
    StreamCodec<RegistryFriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>(RegistryFriendlyByteBuf::add, buffer -> (String) buffer.remove());
    // three bytes on the wire, read back as an opaque colour
    StreamCodec<RegistryFriendlyByteBuf, Integer> RGB_COLOR = new StreamCodec<>((buffer, color) -> buffer.add(color & 0xFFFFFF),
            buffer -> ARGB.opaque((Integer) buffer.remove()));
}
