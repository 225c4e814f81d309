/*
 * Server-to-client payload that pre-fills the edit screen. It carries the spot's id, name, price,
 * X/Z size and icon item id. write and read share one field order, and CODEC binds them to
 * HousingPayloadIds.OPEN_EDIT.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * S2C: open the edit GUI pre-filled with the spot's current values.
 */
public record OpenEditSpotPayload(int spotId, String name, long price,
                                  int sizeX, int sizeZ,
                                  String iconItem) implements CustomPacketPayload {

    public static final Type<OpenEditSpotPayload> TYPE = HousingPayloadIds.OPEN_EDIT;

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenEditSpotPayload> CODEC =
            StreamCodec.of(OpenEditSpotPayload::write, OpenEditSpotPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, OpenEditSpotPayload p) {
        buf.writeVarInt(p.spotId);
        buf.writeUtf(p.name, 48);
        buf.writeVarLong(p.price);
        buf.writeVarInt(p.sizeX);
        buf.writeVarInt(p.sizeZ);
        // The icon id gets a 64-character cap, while the name gets 48. readUtf(64) below must use
        // the same limit, or valid packets would fail to decode.
        buf.writeUtf(p.iconItem, 64);
    }

    private static OpenEditSpotPayload read(RegistryFriendlyByteBuf buf) {
        // The arguments read left to right in write order, ending with the icon string.
        return new OpenEditSpotPayload(buf.readVarInt(),
                buf.readUtf(48),
                buf.readVarLong(), buf.readVarInt(), buf.readVarInt(),
                buf.readUtf(64));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
