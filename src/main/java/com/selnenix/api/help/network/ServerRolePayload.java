/*
 * Tells the client which role the server has, lobby or farm, as a short string. Factory methods
 * build the two known roles, and isFarm tests for the farm one.
 */
package com.selnenix.api.help.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ServerRolePayload(String role) implements CustomPacketPayload {

    public static final String LOBBY = "lobby";
    public static final String FARM = "farm";

    public static final CustomPacketPayload.Type<ServerRolePayload> TYPE = HelpPayloadIds.SERVER_ROLE;

    public static final StreamCodec<RegistryFriendlyByteBuf, ServerRolePayload> CODEC = StreamCodec.of(
            (buf, p) -> write(buf, p),
            buf -> read(buf)
    );

    public static ServerRolePayload lobby() {
        return new ServerRolePayload(LOBBY);
    }

    public static ServerRolePayload farm() {
        return new ServerRolePayload(FARM);
    }

    private static void write(RegistryFriendlyByteBuf buf, ServerRolePayload p) {
        // Role strings are limited to 16 characters on both write and read, and both constants fit
        // within that.
        buf.writeUtf(p.role, 16);
    }

    private static ServerRolePayload read(RegistryFriendlyByteBuf buf) {
        return new ServerRolePayload(buf.readUtf(16));
    }

    public boolean isFarm() {
        // Because the constant comes first in equals, a null role returns false instead of
        // throwing. Any role other than exactly "farm", including "lobby", also returns false.
        return FARM.equals(role);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
