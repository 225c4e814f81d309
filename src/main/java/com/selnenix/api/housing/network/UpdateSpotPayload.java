/*
 * Carries edits to a spot: its id, name, price, an icon item string and an updateVisit flag. write
 * and read handle the five fields in the same fixed order, so reordering one side breaks decoding
 * of the other.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record UpdateSpotPayload(
        int spotId,
        String name,
        long price,
        String iconItem,
        boolean updateVisit
) implements CustomPacketPayload {

    public static final Type<UpdateSpotPayload> TYPE = HousingPayloadIds.UPDATE;

    public static final StreamCodec<RegistryFriendlyByteBuf, UpdateSpotPayload> CODEC = StreamCodec.of(
            (buf, value) -> write(buf, value),
            buf -> read(buf)
    );

    private static void write(RegistryFriendlyByteBuf buf, UpdateSpotPayload value) {
        buf.writeVarInt(value.spotId());
        // The 48 and 64 limits apply on both sides: longer strings make encoding or decoding
        // throw.
        buf.writeUtf(value.name(), 48);
        buf.writeVarLong(value.price());
        buf.writeUtf(value.iconItem(), 64);
        buf.writeBoolean(value.updateVisit());
    }

    private static UpdateSpotPayload read(RegistryFriendlyByteBuf buf) {
        return new UpdateSpotPayload(
                buf.readVarInt(),
                buf.readUtf(48),
                buf.readVarLong(),
                buf.readUtf(64),
                buf.readBoolean()
        );
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
