/*
 * Server-to-client snapshot of a listed spot, used to fill the buy screen. It holds the id, name,
 * price and X/Z size. write and read walk the fields in one fixed order, and CODEC binds them
 * under HousingPayloadIds.OPEN_BUY.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Opens the buy GUI for a listed spot. Price and size are snapshot values for the
 * preview.
 */
public record OpenBuyScreenPayload(int spotId, String name, long price,
                                   int sizeX, int sizeZ) implements CustomPacketPayload {

    public static final Type<OpenBuyScreenPayload> TYPE = HousingPayloadIds.OPEN_BUY;

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenBuyScreenPayload> CODEC =
            StreamCodec.of(OpenBuyScreenPayload::write, OpenBuyScreenPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, OpenBuyScreenPayload p) {
        buf.writeVarInt(p.spotId);
        // 48 is the maximum name length. A longer name fails to encode, and readUtf(48) rejects
        // longer input, so both limits must change together.
        buf.writeUtf(p.name, 48);
        buf.writeVarLong(p.price);
        buf.writeVarInt(p.sizeX);
        buf.writeVarInt(p.sizeZ);
    }

    private static OpenBuyScreenPayload read(RegistryFriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the reads run in write order: id, name,
        // price, sizeX, sizeZ.
        return new OpenBuyScreenPayload(buf.readVarInt(),
                buf.readUtf(48),
                buf.readVarLong(), buf.readVarInt(), buf.readVarInt());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
