/*
 * Carries one spot id as a custom payload whose body is a single VarInt, with TYPE taken from the
 * shared HousingPayloadIds constants.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SetHouseTpPayload(int spotId) implements CustomPacketPayload {
    public static final Type<SetHouseTpPayload> TYPE = HousingPayloadIds.SET_HOUSE_TP;
    public static final StreamCodec<RegistryFriendlyByteBuf, SetHouseTpPayload> CODEC = StreamCodec.of(
            (buf, value) -> write(buf, value),
            buf -> read(buf)
    );

    private static void write(RegistryFriendlyByteBuf buf, SetHouseTpPayload p) {
        buf.writeVarInt(p.spotId());
    }

    private static SetHouseTpPayload read(RegistryFriendlyByteBuf buf) {
        // Mirrors write: one VarInt in, one record out, so a round trip returns an equal record.
        return new SetHouseTpPayload(buf.readVarInt());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
