/*
 * Ships a list of spot markers, each with an id, a name, a price, X/Z bounds and a three-axis
 * marker position. write sends the count and then each marker's ten fields in record order; read
 * rebuilds them in that same order and wraps the result in an unmodifiable list, which also
 * rejects null entries.
 */
package com.selnenix.api.housing.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SpotMarkersPayload(List<SpotMarkersPayload.Marker> markers) implements CustomPacketPayload {

    public static final Type<SpotMarkersPayload> TYPE = HousingPayloadIds.MARKERS;

    public static final StreamCodec<RegistryFriendlyByteBuf, SpotMarkersPayload> CODEC = StreamCodec.of(
            (buf, value) -> write(buf, value),
            buf -> read(buf)
    );

    /**
     * Bounds are integers sent as VarInts, while markerX, markerY and markerZ are doubles sent as
     * fixed eight-byte values.
     */
    public record Marker(int id, String name, long price, int minX, int minZ, int maxX, int maxZ, double markerX, double markerY, double markerZ) {}

    private static void write(RegistryFriendlyByteBuf buf, SpotMarkersPayload value) {
        buf.writeVarInt(value.markers().size());
        for (Marker marker : value.markers()) {
            buf.writeVarInt(marker.id());
            // Names longer than 48 characters make the encoder throw; the price uses VarLong, so
            // 1000 takes two bytes.
            buf.writeUtf(marker.name(), 48);
            buf.writeVarLong(marker.price());
            buf.writeVarInt(marker.minX());
            buf.writeVarInt(marker.minZ());
            buf.writeVarInt(marker.maxX());
            buf.writeVarInt(marker.maxZ());
            buf.writeDouble(marker.markerX());
            buf.writeDouble(marker.markerY());
            buf.writeDouble(marker.markerZ());
        }
    }

    private static SpotMarkersPayload read(RegistryFriendlyByteBuf buf) {
        int size = buf.readVarInt();
        // Capacity is set to the decoded count so the list does not regrow while filling.
        List<Marker> markers = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            markers.add(new Marker(
                    buf.readVarInt(),
                    buf.readUtf(48),
                    buf.readVarLong(),
                    buf.readVarInt(),
                    buf.readVarInt(),
                    buf.readVarInt(),
                    buf.readVarInt(),
                    buf.readDouble(),
                    buf.readDouble(),
                    buf.readDouble()
            ));
        }
        return new SpotMarkersPayload(List.copyOf(markers));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
