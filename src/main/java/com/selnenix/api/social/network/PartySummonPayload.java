/*
 * A party summon request with no fields. Its type is SocialPayloadIds.PARTY_SUMMON, and the codec
 * writes nothing.
 */
package com.selnenix.api.social.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record PartySummonPayload() implements CustomPacketPayload {

    public static final Type<PartySummonPayload> TYPE = SocialPayloadIds.PARTY_SUMMON;

    /**
     * Decoding consumes no bytes and always returns a new instance, so the type alone carries the
     * meaning.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PartySummonPayload> CODEC =
            StreamCodec.of((buf, payload) -> {}, buf -> new PartySummonPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
