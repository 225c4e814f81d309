/*
 * Asks the server to list a plot for resale by sending the spot id and the asking price. CODEC
 * writes the id as a VarInt, then the price as a VarLong.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** C2S: list the plot for resale at a price. */
public record ListResalePayload(int spotId, long price) implements CustomPacketPayload {

    public static final Type<ListResalePayload> TYPE = HousingPayloadIds.LIST_RESALE;

    public static final StreamCodec<RegistryFriendlyByteBuf, ListResalePayload> CODEC =
            StreamCodec.of(ListResalePayload::write, ListResalePayload::read);

    private static void write(RegistryFriendlyByteBuf buf, ListResalePayload p) {
        buf.writeVarInt(p.spotId);
        // A VarLong takes seven bits per byte, so a price of 500 costs two bytes. read takes the
        // int and then the long in this same order.
        buf.writeVarLong(p.price);
    }

    private static ListResalePayload read(RegistryFriendlyByteBuf buf) {
        return new ListResalePayload(buf.readVarInt(), buf.readVarLong());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
