/*
 * Sends the id of the spot marker the player inspects from client to server as one VarInt. CODEC
 * joins write and read so the two stay symmetric, and TYPE reuses HousingPayloadIds.INSPECT.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * C2S: player inspects a spot marker.
 */
public record InspectMarkerPayload(int spotId) implements CustomPacketPayload {

    public static final Type<InspectMarkerPayload> TYPE = HousingPayloadIds.INSPECT;

    public static final StreamCodec<RegistryFriendlyByteBuf, InspectMarkerPayload> CODEC =
            StreamCodec.of(InspectMarkerPayload::write, InspectMarkerPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, InspectMarkerPayload p) {
        // VarInt keeps small ids short, for example id 5 takes one byte, and read must decode the
        // same single VarInt.
        buf.writeVarInt(p.spotId);
    }

    private static InspectMarkerPayload read(RegistryFriendlyByteBuf buf) {
        return new InspectMarkerPayload(buf.readVarInt());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
