/*
 * Carries what is needed to create a tab: an identifier, a display name component and a color,
 * written in that order by a composed stream codec and read back into the record.
 */
package net.ralledor.tabbychat.packets;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

public record RegisterTabPacket(Identifier id, Component name, int color) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("tabbychat", "register_tab");
    public static final CustomPacketPayload.Type<RegisterTabPacket> TYPE = new Type<>(ID);
    /**
     * The color goes through the RGB color codec, not a plain int codec, and the three fields must
     * keep this order on both ends.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RegisterTabPacket> CODEC = StreamCodec.composite(
            Identifier.STREAM_CODEC, RegisterTabPacket::id,
            ComponentSerialization.STREAM_CODEC, RegisterTabPacket::name,
            ByteBufCodecs.RGB_COLOR, RegisterTabPacket::color,
            RegisterTabPacket::new
    );

    @Override
    public @NonNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
