/*
 * A marker payload with no fields, registered serverbound only, whose arrival is the entire
 * message.
 */
package com.selnenix.api.trade.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TradeConfirmPayload() implements CustomPacketPayload {
	/**
	 * read returns this one shared instance, so decoding a confirm allocates nothing.
	 */
	public static final TradeConfirmPayload INSTANCE = new TradeConfirmPayload();
	public static final Type<TradeConfirmPayload> TYPE = TradePayloadIds.CONFIRM;
	public static final StreamCodec<RegistryFriendlyByteBuf, TradeConfirmPayload> CODEC =
		StreamCodec.of((buf, payload) -> {
		}, buf -> INSTANCE);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
