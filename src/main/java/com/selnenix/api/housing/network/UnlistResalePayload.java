/*
 * Carries one spot id as a custom payload, written and read as a single VarInt under the TYPE
 * taken from HousingPayloadIds.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record UnlistResalePayload(int spotId) implements CustomPacketPayload {
    public static final Type<UnlistResalePayload> TYPE = HousingPayloadIds.UNLIST_RESALE;
    public static final StreamCodec<RegistryFriendlyByteBuf, UnlistResalePayload> CODEC = StreamCodec.of(
            (buf, value) -> write(buf, value),
            buf -> read(buf)
    );

    private static void write(RegistryFriendlyByteBuf buf, UnlistResalePayload p) {
        // VarInt sizing applies: an id of 127 fits in one byte, 128 needs two.
        buf.writeVarInt(p.spotId());
    }

    private static UnlistResalePayload read(RegistryFriendlyByteBuf buf) {
        return new UnlistResalePayload(buf.readVarInt());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
