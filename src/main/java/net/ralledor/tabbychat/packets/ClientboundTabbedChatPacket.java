/*
 * Defines a custom payload that pairs a tab identifier with a chat component, using a stream codec
 * that writes the identifier first and the component second, then rebuilds the record through its
 * constructor on decode.
 */
package net.ralledor.tabbychat.packets;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

@SuppressWarnings("deprecation")
public record ClientboundTabbedChatPacket(Identifier id, Component message) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("tabbychat", "s2c_tabbed_chat");
    public static final CustomPacketPayload.Type<ClientboundTabbedChatPacket> TYPE = new Type<>(ID);
    /**
     * Field order here is the wire order: reordering or adding fields changes the byte layout, so
     * both sides must use this same codec.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundTabbedChatPacket> CODEC = StreamCodec.composite(
            Identifier.STREAM_CODEC, ClientboundTabbedChatPacket::id,
            ComponentSerialization.TRUSTED_STREAM_CODEC, ClientboundTabbedChatPacket::message,
            ClientboundTabbedChatPacket::new
    );

    @Override
    public @NonNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
