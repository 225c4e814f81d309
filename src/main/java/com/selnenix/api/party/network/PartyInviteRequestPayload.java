/*
 * Serverbound play payload naming the player to invite by targetUuid; the codec writes and reads
 * just that one UUID, and the type comes from PartyPayloadIds.
 */
package com.selnenix.api.party.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Solicitud de invitacion a la party del emisor.
 */
public record PartyInviteRequestPayload(UUID targetUuid) implements CustomPacketPayload {

    public static final Type<PartyInviteRequestPayload> TYPE = PartyPayloadIds.INVITE_REQUEST;

    public static final StreamCodec<RegistryFriendlyByteBuf, PartyInviteRequestPayload> CODEC = StreamCodec.of(
            PartyInviteRequestPayload::write,
            PartyInviteRequestPayload::read
    );

    private static void write(RegistryFriendlyByteBuf buf, PartyInviteRequestPayload value) {
        // The whole payload is sixteen bytes, the UUID's two longs.
        buf.writeUUID(value.targetUuid());
    }

    private static PartyInviteRequestPayload read(RegistryFriendlyByteBuf buf) {
        return new PartyInviteRequestPayload(buf.readUUID());
    }

    /**
     * Returns the shared type so the codec registered under it is used for this payload.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
