/*
 * One-field packet that carries a player's balance from server to client. CODEC encodes it through
 * write and read, and the shared BALANCE_UPDATE type identifies it.
 */
package com.selnenix.api.economy.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Solde d'un joueur, poussé serveur vers client.
 */
public record BalanceUpdatePayload(long balance) implements CustomPacketPayload {

    public static final Type<BalanceUpdatePayload> TYPE = EconomyPayloadIds.BALANCE_UPDATE;

    public static final StreamCodec<RegistryFriendlyByteBuf, BalanceUpdatePayload> CODEC = StreamCodec.of(
        (buf, payload) -> write(buf, payload),
        buf -> read(buf)
    );

    private static void write(RegistryFriendlyByteBuf buf, BalanceUpdatePayload payload) {
        // The balance is written as a variable-length long, so small balances take fewer bytes,
        // and read must decode it with readVarLong.
        buf.writeVarLong(payload.balance());
    }

    private static BalanceUpdatePayload read(RegistryFriendlyByteBuf buf) {
        return new BalanceUpdatePayload(buf.readVarLong());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
