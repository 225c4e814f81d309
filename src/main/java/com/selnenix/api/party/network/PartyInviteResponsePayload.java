/*
 * Serverbound play payload with an invited player's answer: accept true or false and the party id
 * it refers to, encoded as a boolean followed by a UUID.
 */
package com.selnenix.api.party.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Respuesta del jugador invitado a una invitacion de party.
 */
public record PartyInviteResponsePayload(boolean accept, UUID partyId) implements CustomPacketPayload {

    public static final Type<PartyInviteResponsePayload> TYPE = PartyPayloadIds.INVITE_RESPONSE;

    public static final StreamCodec<RegistryFriendlyByteBuf, PartyInviteResponsePayload> CODEC = StreamCodec.of(
            PartyInviteResponsePayload::write,
            PartyInviteResponsePayload::read
    );

    private static void write(RegistryFriendlyByteBuf buf, PartyInviteResponsePayload value) {
        // The boolean is written before the UUID; read consumes them in the same order, and its
        // constructor call relies on Java evaluating arguments left to right.
        buf.writeBoolean(value.accept());
        buf.writeUUID(value.partyId());
    }

    private static PartyInviteResponsePayload read(RegistryFriendlyByteBuf buf) {
        return new PartyInviteResponsePayload(buf.readBoolean(), buf.readUUID());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
