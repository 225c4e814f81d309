/*
 * Sends two names, a side flag, the other party's UUID and a fee percentage, and TradePayloadTypes
 * registers it for the clientbound play direction only.
 */
package com.selnenix.api.trade.network;

import com.selnenix.api.trade.TradeFees;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TradeOpenPayload(String myName, String theirName, boolean isPlayerA, UUID theirUuid, int feePercent) implements CustomPacketPayload {
	public static final Type<TradeOpenPayload> TYPE = TradePayloadIds.OPEN;
	public static final StreamCodec<RegistryFriendlyByteBuf, TradeOpenPayload> CODEC = StreamCodec.of(TradeOpenPayload::write, TradeOpenPayload::read);

	/**
	 * The four-argument form sets feePercent to TradeFees.PERCENT.
	 */
	public TradeOpenPayload(String myName, String theirName, boolean isPlayerA, UUID theirUuid) {
		// The fee is captured when the payload is built, so the value travels inside the packet
		// with the other fields.
		this(myName, theirName, isPlayerA, theirUuid, TradeFees.PERCENT);
	}

	private static void write(RegistryFriendlyByteBuf buf, TradeOpenPayload payload) {
		buf.writeUtf(payload.myName());
		buf.writeUtf(payload.theirName());
		buf.writeBoolean(payload.isPlayerA());
		buf.writeUUID(payload.theirUuid());
		// A VarInt takes one byte for values 0 to 127, so any percentage up to 100 costs a single
		// byte.
		buf.writeVarInt(payload.feePercent());
	}

	private static TradeOpenPayload read(RegistryFriendlyByteBuf buf) {
		// Arguments are evaluated left to right, so this read sequence must stay in step with
		// write, and a new field has to go at the same position in both.
		return new TradeOpenPayload(buf.readUtf(), buf.readUtf(), buf.readBoolean(), buf.readUUID(), buf.readVarInt());
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
