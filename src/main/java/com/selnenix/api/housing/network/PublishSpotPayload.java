/*
 * Client-to-server confirmation that publishes a selected area as a listed spot. It sends the four
 * corner coordinates, then the name, price and icon item id. write and read use one fixed field
 * order, and CODEC binds them to HousingPayloadIds.PUBLISH.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * C2S: confirm publishing the selection as a listed spot, with its name, price
 * and icon item.
 */
public record PublishSpotPayload(int minX, int minZ, int maxX, int maxZ,
                                 String name, long price, String iconItem) implements CustomPacketPayload {

    public static final Type<PublishSpotPayload> TYPE = HousingPayloadIds.PUBLISH;

    public static final StreamCodec<RegistryFriendlyByteBuf, PublishSpotPayload> CODEC =
            StreamCodec.of(PublishSpotPayload::write, PublishSpotPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, PublishSpotPayload p) {
        buf.writeVarInt(p.minX);
        buf.writeVarInt(p.minZ);
        buf.writeVarInt(p.maxX);
        buf.writeVarInt(p.maxZ);
        // The name follows the four coordinates with a 48-character cap, and the price comes after
        // it as a VarLong.
        buf.writeUtf(p.name, 48);
        buf.writeVarLong(p.price);
        buf.writeUtf(p.iconItem, 64);
    }

    private static PublishSpotPayload read(RegistryFriendlyByteBuf buf) {
        // The reads run left to right: four corners, then the 48-capped name, the price, and the
        // 64-capped icon.
        return new PublishSpotPayload(buf.readVarInt(), buf.readVarInt(), buf.readVarInt(), buf.readVarInt(),
                buf.readUtf(48), buf.readVarLong(),
                buf.readUtf(64));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
