/*
 * Server-to-client payload that opens the publish screen for a selected area. It carries the
 * selection's min and max X/Z corners as four VarInts. CODEC binds write and read to
 * HousingPayloadIds.OPEN_PUBLISH.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * S2C: open the publish GUI for this selection.
 * Coordinates let the client screen label/echo the selection it's publishing.
 */
public record OpenPublishScreenPayload(int minX, int minZ, int maxX, int maxZ) implements CustomPacketPayload {

    public static final Type<OpenPublishScreenPayload> TYPE = HousingPayloadIds.OPEN_PUBLISH;

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenPublishScreenPayload> CODEC =
            StreamCodec.of(OpenPublishScreenPayload::write, OpenPublishScreenPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, OpenPublishScreenPayload p) {
        // The order on the wire is minX, minZ, maxX, maxZ. A negative coordinate such as -10 takes
        // five bytes as a VarInt.
        buf.writeVarInt(p.minX);
        buf.writeVarInt(p.minZ);
        buf.writeVarInt(p.maxX);
        buf.writeVarInt(p.maxZ);
    }

    private static OpenPublishScreenPayload read(RegistryFriendlyByteBuf buf) {
        // The four reads map positionally onto the record, so they must follow write's corner
        // order exactly.
        return new OpenPublishScreenPayload(buf.readVarInt(), buf.readVarInt(), buf.readVarInt(), buf.readVarInt());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
