/*
 * Empty client-to-server message named as a request for the login-reward board. With no fields,
 * the type id from LoginRewardPayloadIds alone carries it, and registration marks it serverbound.
 */
package com.selnenix.api.loginreward.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record RequestLoginRewardPayload() implements CustomPacketPayload {
    public static final Type<RequestLoginRewardPayload> TYPE = LoginRewardPayloadIds.REQUEST;
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestLoginRewardPayload> CODEC =
            StreamCodec.of(RequestLoginRewardPayload::write, RequestLoginRewardPayload::read);

    /**
     * Writes no bytes, matching read, which builds a new instance without touching the buffer.
     */
    private static void write(RegistryFriendlyByteBuf buf, RequestLoginRewardPayload payload) {}

    private static RequestLoginRewardPayload read(RegistryFriendlyByteBuf buf) {
        return new RequestLoginRewardPayload();
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
