/*
 * Carries a sender name and a sender UUID, and TradePayloadTypes registers it for the clientbound
 * play direction only.
 */
package com.selnenix.api.trade.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TradeInvitePayload(String fromName, UUID fromUuid) implements CustomPacketPayload {
	public static final Type<TradeInvitePayload> TYPE = TradePayloadIds.INVITE;
	public static final StreamCodec<RegistryFriendlyByteBuf, TradeInvitePayload> CODEC = StreamCodec.of(TradeInvitePayload::write, TradeInvitePayload::read);

	private static void write(RegistryFriendlyByteBuf buf, TradeInvitePayload payload) {
		// The name goes first and the UUID second, and read consumes them in that same order.
		buf.writeUtf(payload.fromName());
		// writeUUID writes the UUID as two longs, a fixed 16 bytes.
		buf.writeUUID(payload.fromUuid());
	}

	private static TradeInvitePayload read(RegistryFriendlyByteBuf buf) {
		return new TradeInvitePayload(buf.readUtf(), buf.readUUID());
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
