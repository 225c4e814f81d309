/*
 * Carries one coin amount from client to server as a variable-length long, and TradePayloadTypes
 * registers it for the serverbound play direction only.
 */
package com.selnenix.api.trade.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TradeCoinOfferPayload(long amount) implements CustomPacketPayload {
	public static final Type<TradeCoinOfferPayload> TYPE = TradePayloadIds.COIN_OFFER;
	public static final StreamCodec<RegistryFriendlyByteBuf, TradeCoinOfferPayload> CODEC = StreamCodec.of(TradeCoinOfferPayload::write, TradeCoinOfferPayload::read);

	private static void write(RegistryFriendlyByteBuf buf, TradeCoinOfferPayload payload) {
		// A VarLong takes fewer bytes for small non-negative amounts, for example one byte for 0
		// to 127, while a negative amount still round-trips at the maximum width.
		buf.writeVarLong(payload.amount());
	}

	private static TradeCoinOfferPayload read(RegistryFriendlyByteBuf buf) {
		return new TradeCoinOfferPayload(buf.readVarLong());
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
