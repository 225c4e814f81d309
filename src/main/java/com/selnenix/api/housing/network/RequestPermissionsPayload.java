/*
 * Wraps a spot id in a custom payload whose whole body is one VarInt, so its wire form matches the
 * other single-id payloads and only the TYPE from HousingPayloadIds sets it apart.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record RequestPermissionsPayload(int spotId) implements CustomPacketPayload {
    public static final Type<RequestPermissionsPayload> TYPE = HousingPayloadIds.REQUEST_PERMISSIONS;
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestPermissionsPayload> CODEC = StreamCodec.of(
            (buf, value) -> write(buf, value),
            buf -> read(buf)
    );

    private static void write(RegistryFriendlyByteBuf buf, RequestPermissionsPayload p) {
        buf.writeVarInt(p.spotId());
    }

    private static RequestPermissionsPayload read(RegistryFriendlyByteBuf buf) {
        // Reads back exactly the one VarInt written above; any field added to write must be read
        // here in the same position.
        return new RequestPermissionsPayload(buf.readVarInt());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
