/*
 * Carries a boolean decision and a UUID from client to server, and TradePayloadTypes registers it
 * serverbound only. Its two fields match TradeInviteClickPayload.Decoded, so a decoded click maps
 * across field for field.
 */
package com.selnenix.api.trade.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TradeInviteResponsePayload(boolean accept, UUID fromUuid) implements CustomPacketPayload {
	public static final Type<TradeInviteResponsePayload> TYPE = TradePayloadIds.INVITE_RESPONSE;
	public static final StreamCodec<RegistryFriendlyByteBuf, TradeInviteResponsePayload> CODEC = StreamCodec.of(TradeInviteResponsePayload::write, TradeInviteResponsePayload::read);

	private static void write(RegistryFriendlyByteBuf buf, TradeInviteResponsePayload payload) {
		// One boolean byte comes before the fixed 16-byte UUID, so every encoded body is 17 bytes.
		buf.writeBoolean(payload.accept());
		buf.writeUUID(payload.fromUuid());
	}

	private static TradeInviteResponsePayload read(RegistryFriendlyByteBuf buf) {
		return new TradeInviteResponsePayload(buf.readBoolean(), buf.readUUID());
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
