/*
 * Server-to-client data for the plot-management screen. It carries the plot's listing state,
 * price, size and container count. The owner and canManage flags tell the client what the caller
 * may do. write and read handle nine fields in one fixed order, and CODEC binds them to
 * HousingPayloadIds.OPEN_MANAGE.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * S2C: unified plot-management screen. The caller's capabilities are sent by
 * the server.
 */
public record OpenManageScreenPayload(int spotId, String name, boolean listed,
                                      long price, int sizeX, int sizeZ,
                                      int containerCount, boolean owner,
                                      boolean canManage) implements CustomPacketPayload {

    public static final Type<OpenManageScreenPayload> TYPE = HousingPayloadIds.OPEN_MANAGE;

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenManageScreenPayload> CODEC =
            StreamCodec.of(OpenManageScreenPayload::write, OpenManageScreenPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, OpenManageScreenPayload p) {
        buf.writeVarInt(p.spotId);
        buf.writeUtf(p.name, 48);
        // A boolean is one byte, and listed sits between name and price. read must expect it at
        // the same spot.
        buf.writeBoolean(p.listed);
        buf.writeVarLong(p.price);
        buf.writeVarInt(p.sizeX);
        buf.writeVarInt(p.sizeZ);
        // containerCount is sent as a VarInt after the two size fields.
        buf.writeVarInt(p.containerCount);
        buf.writeBoolean(p.owner);
        buf.writeBoolean(p.canManage);
    }

    private static OpenManageScreenPayload read(RegistryFriendlyByteBuf buf) {
        // The three booleans are positional, not named on the wire: listed comes third, owner and
        // canManage come last. Swapping reads here would silently mix up flags.
        return new OpenManageScreenPayload(buf.readVarInt(),
                buf.readUtf(48),
                buf.readBoolean(), buf.readVarLong(), buf.readVarInt(), buf.readVarInt(),
                buf.readVarInt(), buf.readBoolean(), buf.readBoolean());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
