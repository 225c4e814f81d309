/*
 * A request to teleport to the party leader, with no fields. Its type is
 * SocialPayloadIds.PARTY_TP_LEADER, and the codec writes nothing.
 */
package com.selnenix.api.social.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record PartyTpToLeaderPayload() implements CustomPacketPayload {

    public static final Type<PartyTpToLeaderPayload> TYPE = SocialPayloadIds.PARTY_TP_LEADER;

    /**
     * Decoding consumes no bytes and always returns a new instance, so the type alone carries the
     * meaning.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PartyTpToLeaderPayload> CODEC =
            StreamCodec.of((buf, payload) -> {}, buf -> new PartyTpToLeaderPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
