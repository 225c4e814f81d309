/*
 * Empty client-to-server message asking the server to claim today's reward. It carries no fields,
 * so the type id alone conveys the request, and its TYPE comes from LoginRewardPayloadIds.
 */
package com.selnenix.api.loginreward.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ClaimLoginRewardPayload() implements CustomPacketPayload {
    public static final Type<ClaimLoginRewardPayload> TYPE = LoginRewardPayloadIds.CLAIM;
    public static final StreamCodec<RegistryFriendlyByteBuf, ClaimLoginRewardPayload> CODEC =
            StreamCodec.of(ClaimLoginRewardPayload::write, ClaimLoginRewardPayload::read);

    /**
     * Writes nothing and read consumes nothing, so both sides agree on a zero-length body.
     */
    private static void write(RegistryFriendlyByteBuf buf, ClaimLoginRewardPayload payload) {}

    private static ClaimLoginRewardPayload read(RegistryFriendlyByteBuf buf) {
        return new ClaimLoginRewardPayload();
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
