// Stand-in for Minecraft 26.2.
package net.minecraft.network.chat;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface ComponentSerialization {
    /**
     * Queues the component object itself, where Minecraft writes encoded bytes.
     */
    StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = new StreamCodec<>(RegistryFriendlyByteBuf::add, buffer -> (Component) buffer.remove());
    StreamCodec<RegistryFriendlyByteBuf, Component> TRUSTED_STREAM_CODEC = STREAM_CODEC;
}
