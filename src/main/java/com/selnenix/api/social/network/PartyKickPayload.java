/*
 * Asks for one party member to be kicked by carrying only that member's UUID. Its type is
 * SocialPayloadIds.PARTY_KICK, and the payload is encoded as one fixed-size UUID.
 */
package com.selnenix.api.social.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record PartyKickPayload(UUID targetUuid) implements CustomPacketPayload {

    public static final Type<PartyKickPayload> TYPE = SocialPayloadIds.PARTY_KICK;

    public static final StreamCodec<RegistryFriendlyByteBuf, PartyKickPayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> write(buf, payload),
                    buf -> read(buf));

    /**
     * The UUID takes 16 bytes as two longs, and read must take exactly that back with readUUID.
     */
    private static void write(RegistryFriendlyByteBuf buf, PartyKickPayload payload) {
        buf.writeUUID(payload.targetUuid());
    }

    private static PartyKickPayload read(RegistryFriendlyByteBuf buf) {
        return new PartyKickPayload(buf.readUUID());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
