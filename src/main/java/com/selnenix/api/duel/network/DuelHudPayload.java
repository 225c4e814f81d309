/*
 * Clientbound duel HUD state: a phase byte taken from the four PHASE constants and a seconds
 * count, written as one byte then a varint.
 */
package com.selnenix.api.duel.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record DuelHudPayload(byte phase, int secondsRemaining) implements CustomPacketPayload {

    public static final byte PHASE_CLEAR = 0;
    public static final byte PHASE_COUNTDOWN = 1;
    public static final byte PHASE_FIGHTING = 2;
    public static final byte PHASE_START = 3;

    public static final Type<DuelHudPayload> TYPE = DuelPayloadIds.HUD;
    public static final StreamCodec<RegistryFriendlyByteBuf, DuelHudPayload> CODEC =
            StreamCodec.of(DuelHudPayload::write, DuelHudPayload::read);

    /**
     * Factory for the clear phase with zero seconds, for resetting the HUD.
     */
    public static DuelHudPayload clear() {
        return new DuelHudPayload(PHASE_CLEAR, 0);
    }

    private static void write(RegistryFriendlyByteBuf buf, DuelHudPayload payload) {
        buf.writeByte(payload.phase());
        buf.writeVarInt(payload.secondsRemaining());
    }

    private static DuelHudPayload read(RegistryFriendlyByteBuf buf) {
        // Read order mirrors write; the phase byte is not checked against the known constants, so
        // any value passes through.
        return new DuelHudPayload(buf.readByte(), buf.readVarInt());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
