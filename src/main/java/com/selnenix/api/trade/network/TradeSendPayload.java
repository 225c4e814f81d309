/*
 * A marker payload with no fields, registered serverbound only. Its arrival is the entire message,
 * and its codec writes and reads nothing.
 */
package com.selnenix.api.trade.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TradeSendPayload() implements CustomPacketPayload {
	/**
	 * Decoding returns this one shared instance instead of allocating a new record for each
	 * packet.
	 */
	public static final TradeSendPayload INSTANCE = new TradeSendPayload();
	public static final Type<TradeSendPayload> TYPE = TradePayloadIds.SEND;
	public static final StreamCodec<RegistryFriendlyByteBuf, TradeSendPayload> CODEC =
		StreamCodec.of((buf, payload) -> {
		}, buf -> INSTANCE);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
