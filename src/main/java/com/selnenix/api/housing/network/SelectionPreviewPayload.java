/*
 * Describes a rectangular selection on the X/Z plane, or a request to clear it, as a custom
 * payload. The clear flag is written first and the four bounds always follow, so read consumes the
 * same five fields whether or not clear is set.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SelectionPreviewPayload(
        boolean clear,
        int minX,
        int minZ,
        int maxX,
        int maxZ
) implements CustomPacketPayload {

    public static final Type<SelectionPreviewPayload> TYPE = HousingPayloadIds.SELECTION;

    public static final StreamCodec<RegistryFriendlyByteBuf, SelectionPreviewPayload> CODEC = StreamCodec.of(
            (buf, value) -> write(buf, value),
            buf -> read(buf)
    );

    public static SelectionPreviewPayload cleared() {
        // Bounds are zeroed only to fill the fixed five-field layout.
        return new SelectionPreviewPayload(true, 0, 0, 0, 0);
    }

    public static SelectionPreviewPayload of(int minX, int minZ, int maxX, int maxZ) {
        return new SelectionPreviewPayload(false, minX, minZ, maxX, maxZ);
    }

    private static void write(RegistryFriendlyByteBuf buf, SelectionPreviewPayload value) {
        buf.writeBoolean(value.clear());
        // Coordinates go out as VarInts, so a negative bound such as -5 costs five bytes while 5
        // costs one.
        buf.writeVarInt(value.minX());
        buf.writeVarInt(value.minZ());
        buf.writeVarInt(value.maxX());
        buf.writeVarInt(value.maxZ());
    }

    private static SelectionPreviewPayload read(RegistryFriendlyByteBuf buf) {
        return new SelectionPreviewPayload(
                buf.readBoolean(),
                buf.readVarInt(),
                buf.readVarInt(),
                buf.readVarInt(),
                buf.readVarInt()
        );
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
