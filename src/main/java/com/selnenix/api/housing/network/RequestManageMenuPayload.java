/*
 * Carries one spot id as a custom payload, encoded as a single VarInt; write and read must keep
 * matching order for the codec to round-trip.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record RequestManageMenuPayload(int spotId) implements CustomPacketPayload {
    public static final Type<RequestManageMenuPayload> TYPE = HousingPayloadIds.REQUEST_MANAGE;
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestManageMenuPayload> CODEC =
            StreamCodec.of((buf, value) -> write(buf, value), buf -> read(buf));

    private static void write(RegistryFriendlyByteBuf buf, RequestManageMenuPayload p) {
        // Ids 0 to 127 fit in one byte and 300 takes two, while any negative id takes five.
        buf.writeVarInt(p.spotId());
    }

    private static RequestManageMenuPayload read(RegistryFriendlyByteBuf buf) {
        return new RequestManageMenuPayload(buf.readVarInt());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
