/*
 * Serverbound reply to a duel invite: the accept flag and the inviter's UUID, written as a boolean
 * then a UUID. It has the same fields as DuelInviteClickPayload.Decoded but travels as a
 * registered packet.
 */
package com.selnenix.api.duel.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record DuelInviteResponsePayload(boolean accept, UUID fromUuid) implements CustomPacketPayload {

    public static final Type<DuelInviteResponsePayload> TYPE = DuelPayloadIds.INVITE_RESPONSE;
    public static final StreamCodec<RegistryFriendlyByteBuf, DuelInviteResponsePayload> CODEC =
            StreamCodec.of(DuelInviteResponsePayload::write, DuelInviteResponsePayload::read);

    private static void write(RegistryFriendlyByteBuf buf, DuelInviteResponsePayload payload) {
        buf.writeBoolean(payload.accept());
        buf.writeUUID(payload.fromUuid());
    }

    private static DuelInviteResponsePayload read(RegistryFriendlyByteBuf buf) {
        // Fields are read in exactly the order write emits them; swapping either side would
        // misalign the stream and corrupt both values.
        return new DuelInviteResponsePayload(buf.readBoolean(), buf.readUUID());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
