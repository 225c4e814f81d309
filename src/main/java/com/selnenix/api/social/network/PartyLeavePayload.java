/*
 * A party leave request with no fields. Its type is SocialPayloadIds.PARTY_LEAVE, and the codec
 * writes nothing.
 */
package com.selnenix.api.social.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record PartyLeavePayload() implements CustomPacketPayload {

    public static final Type<PartyLeavePayload> TYPE = SocialPayloadIds.PARTY_LEAVE;

    /**
     * Decoding consumes no bytes and always returns a new instance, so the type alone carries the
     * meaning.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PartyLeavePayload> CODEC =
            StreamCodec.of((buf, payload) -> {}, buf -> new PartyLeavePayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
