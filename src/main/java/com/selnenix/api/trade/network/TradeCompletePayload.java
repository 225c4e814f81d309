/*
 * Carries one summary string, and TradePayloadTypes registers it for the clientbound play
 * direction only.
 */
package com.selnenix.api.trade.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TradeCompletePayload(String summary) implements CustomPacketPayload {
	public static final Type<TradeCompletePayload> TYPE = TradePayloadIds.COMPLETE;
	public static final StreamCodec<RegistryFriendlyByteBuf, TradeCompletePayload> CODEC = StreamCodec.of(TradeCompletePayload::write, TradeCompletePayload::read);

	private static void write(RegistryFriendlyByteBuf buf, TradeCompletePayload payload) {
		// A null summary goes out as an empty string, so the receiver always gets a non-null value
		// but can't tell null from empty.
		buf.writeUtf(payload.summary() == null ? "" : payload.summary());
	}

	private static TradeCompletePayload read(RegistryFriendlyByteBuf buf) {
		return new TradeCompletePayload(buf.readUtf());
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
