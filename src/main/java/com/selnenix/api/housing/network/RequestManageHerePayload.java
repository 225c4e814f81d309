/*
 * Client-to-server request that carries no data. Its type alone asks the server to open the manage
 * menu for the player's position. CODEC binds the empty write and read under
 * HousingPayloadIds.REQUEST_MANAGE_HERE.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** C2S: open the manage menu for the plot the player stands in. */
public record RequestManageHerePayload() implements CustomPacketPayload {

    public static final Type<RequestManageHerePayload> TYPE = HousingPayloadIds.REQUEST_MANAGE_HERE;

    public static final StreamCodec<RegistryFriendlyByteBuf, RequestManageHerePayload> CODEC =
            StreamCodec.of(RequestManageHerePayload::write, RequestManageHerePayload::read);

    /**
     * Writes no bytes, so the packet body after the type id is empty.
     */
    private static void write(RegistryFriendlyByteBuf buf, RequestManageHerePayload p) {
    }

    private static RequestManageHerePayload read(RegistryFriendlyByteBuf buf) {
        // Reads nothing and returns a new empty record; all instances are equal under record
        // equality.
        return new RequestManageHerePayload();
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
