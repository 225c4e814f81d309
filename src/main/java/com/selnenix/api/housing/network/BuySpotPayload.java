/*
 * Carries one spot id from client to server to confirm buying that spot, encoded as a single
 * VarInt. CODEC pairs write and read, and TYPE reuses HousingPayloadIds.BUY, so both sides resolve
 * the same channel id.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * C2S buy request: confirm buying this spot.
 */
public record BuySpotPayload(int spotId) implements CustomPacketPayload {

    public static final Type<BuySpotPayload> TYPE = HousingPayloadIds.BUY;

    public static final StreamCodec<RegistryFriendlyByteBuf, BuySpotPayload> CODEC =
            StreamCodec.of(BuySpotPayload::write, BuySpotPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, BuySpotPayload p) {
        // The only field on the wire, so read must take exactly one VarInt back.
        buf.writeVarInt(p.spotId);
    }

    private static BuySpotPayload read(RegistryFriendlyByteBuf buf) {
        return new BuySpotPayload(buf.readVarInt());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
