/*
 * Carries one cancellation reason as a UTF string, and TradePayloadTypes registers it in both play
 * directions, so the client and the server send cancels with the same codec.
 */
package com.selnenix.api.trade.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TradeCancelPayload(String reason) implements CustomPacketPayload {
	public static final Type<TradeCancelPayload> TYPE = TradePayloadIds.CANCEL;
	public static final StreamCodec<RegistryFriendlyByteBuf, TradeCancelPayload> CODEC = StreamCodec.of(TradeCancelPayload::write, TradeCancelPayload::read);

	private static void write(RegistryFriendlyByteBuf buf, TradeCancelPayload payload) {
		// The reason is written as-is with no fallback, and read returns exactly this string.
		buf.writeUtf(payload.reason());
	}

	private static TradeCancelPayload read(RegistryFriendlyByteBuf buf) {
		return new TradeCancelPayload(buf.readUtf());
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
