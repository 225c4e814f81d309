/*
 * Carries four flags, confirm and send states for the receiver and for the other side, and
 * TradePayloadTypes registers it for the clientbound play direction only.
 */
package com.selnenix.api.trade.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TradeStatusPayload(boolean iConfirmed, boolean theyConfirmed, boolean iSent, boolean theySent) implements CustomPacketPayload {
	public static final Type<TradeStatusPayload> TYPE = TradePayloadIds.STATUS;
	public static final StreamCodec<RegistryFriendlyByteBuf, TradeStatusPayload> CODEC = StreamCodec.of(TradeStatusPayload::write, TradeStatusPayload::read);

	private static void write(RegistryFriendlyByteBuf buf, TradeStatusPayload payload) {
		// Each boolean takes one byte, four bytes in all, in the order read rebuilds them:
		// iConfirmed, theyConfirmed, iSent, theySent.
		buf.writeBoolean(payload.iConfirmed());
		buf.writeBoolean(payload.theyConfirmed());
		buf.writeBoolean(payload.iSent());
		buf.writeBoolean(payload.theySent());
	}

	private static TradeStatusPayload read(RegistryFriendlyByteBuf buf) {
		// All four reads share one type, so reordering them against write would swap flags without
		// any decode error.
		return new TradeStatusPayload(buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean());
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
