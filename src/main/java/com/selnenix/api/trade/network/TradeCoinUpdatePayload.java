/*
 * Carries two coin counts, one for the receiver and one for the other party, and TradePayloadTypes
 * registers it for the clientbound play direction only.
 */
package com.selnenix.api.trade.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TradeCoinUpdatePayload(long myCoins, long theirCoins) implements CustomPacketPayload {
	public static final Type<TradeCoinUpdatePayload> TYPE = TradePayloadIds.COIN_UPDATE;
	public static final StreamCodec<RegistryFriendlyByteBuf, TradeCoinUpdatePayload> CODEC = StreamCodec.of(TradeCoinUpdatePayload::write, TradeCoinUpdatePayload::read);

	private static void write(RegistryFriendlyByteBuf buf, TradeCoinUpdatePayload payload) {
		// This write order must match read, myCoins first and then theirCoins, or the two counts
		// arrive swapped.
		buf.writeVarLong(payload.myCoins());
		buf.writeVarLong(payload.theirCoins());
	}

	private static TradeCoinUpdatePayload read(RegistryFriendlyByteBuf buf) {
		// Java evaluates constructor arguments left to right, so the first readVarLong fills
		// myCoins.
		return new TradeCoinUpdatePayload(buf.readVarLong(), buf.readVarLong());
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
