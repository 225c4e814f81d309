/*
 * Serverbound duel request naming a target player's UUID and a centerIsChallenger flag, written as
 * a UUID followed by a boolean.
 */
package com.selnenix.api.duel.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record DuelRequestPayload(UUID targetUuid, boolean centerIsChallenger) implements CustomPacketPayload {

    public static final Type<DuelRequestPayload> TYPE = DuelPayloadIds.REQUEST;
    public static final StreamCodec<RegistryFriendlyByteBuf, DuelRequestPayload> CODEC =
            StreamCodec.of(DuelRequestPayload::write, DuelRequestPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, DuelRequestPayload payload) {
        buf.writeUUID(payload.targetUuid());
        buf.writeBoolean(payload.centerIsChallenger());
    }

    private static DuelRequestPayload read(RegistryFriendlyByteBuf buf) {
        // Reading follows write's order exactly; the codec passes both fields through unchanged
        // and does no check on the target UUID.
        return new DuelRequestPayload(buf.readUUID(), buf.readBoolean());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
