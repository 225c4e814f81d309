/*
 * Carries a single target UUID from client to server, and TradePayloadTypes registers it for the
 * serverbound play direction only.
 */
package com.selnenix.api.trade.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TradeRequestPayload(UUID targetUuid) implements CustomPacketPayload {
	public static final Type<TradeRequestPayload> TYPE = TradePayloadIds.REQUEST;
	public static final StreamCodec<RegistryFriendlyByteBuf, TradeRequestPayload> CODEC = StreamCodec.of(TradeRequestPayload::write, TradeRequestPayload::read);

	private static void write(RegistryFriendlyByteBuf buf, TradeRequestPayload payload) {
		// The body is just the 16-byte UUID, written as its most and least significant halves, and
		// read restores an equal UUID from them.
		buf.writeUUID(payload.targetUuid());
	}

	private static TradeRequestPayload read(RegistryFriendlyByteBuf buf) {
		return new TradeRequestPayload(buf.readUUID());
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
