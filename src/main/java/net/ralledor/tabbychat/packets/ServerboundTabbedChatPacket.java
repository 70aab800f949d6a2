/*
 * Pairs a tab identifier with a raw chat string instead of a component, written as identifier then
 * UTF-8 string and decoded back through the record constructor.
 */
package net.ralledor.tabbychat.packets;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

@SuppressWarnings("deprecation")
public record ServerboundTabbedChatPacket(Identifier id, String message) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("tabbychat", "c2s_tabbed_chat");
    public static final CustomPacketPayload.Type<ServerboundTabbedChatPacket> TYPE = new Type<>(ID);
    /**
     * The UTF-8 string codec caps the message at 32767 characters, so longer text fails to encode
     * or decode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ServerboundTabbedChatPacket> CODEC = StreamCodec.composite(
            Identifier.STREAM_CODEC, ServerboundTabbedChatPacket::id,
            ByteBufCodecs.STRING_UTF8, ServerboundTabbedChatPacket::message,
            ServerboundTabbedChatPacket::new
    );

    @Override
    public @NonNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
