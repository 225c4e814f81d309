/*
 * Asks for one friend to be removed by carrying only that friend's UUID. Its type comes from
 * SocialPayloadIds.FRIEND_REMOVE, and the codec writes and reads the UUID in the buffer's fixed
 * form.
 */
package com.selnenix.api.social.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record FriendRemovePayload(UUID targetUuid) implements CustomPacketPayload {

    public static final Type<FriendRemovePayload> TYPE = SocialPayloadIds.FRIEND_REMOVE;

    public static final StreamCodec<RegistryFriendlyByteBuf, FriendRemovePayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> write(buf, payload),
                    buf -> read(buf));

    /**
     * writeUUID puts the UUID's two 64-bit halves into 16 bytes, which readUUID reads back in the
     * same order.
     */
    private static void write(RegistryFriendlyByteBuf buf, FriendRemovePayload payload) {
        buf.writeUUID(payload.targetUuid());
    }

    private static FriendRemovePayload read(RegistryFriendlyByteBuf buf) {
        return new FriendRemovePayload(buf.readUUID());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
