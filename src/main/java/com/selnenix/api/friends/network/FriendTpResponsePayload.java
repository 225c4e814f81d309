/*
 * Serverbound packet body carrying a teleport accept-or-deny flag and the requesting player's
 * UUID, serialized by CODEC under the TP_RESPONSE type.
 */
package com.selnenix.api.friends.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record FriendTpResponsePayload(boolean accept, UUID fromUuid) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<FriendTpResponsePayload> TYPE = FriendPayloadIds.TP_RESPONSE;
	public static final StreamCodec<RegistryFriendlyByteBuf, FriendTpResponsePayload> CODEC = StreamCodec.of(
		FriendTpResponsePayload::write,
		FriendTpResponsePayload::read
	);

	/**
	 * The boolean comes before the UUID, and read takes them in that same order. Changing one side
	 * alone would corrupt decoding.
	 */
	private static void write(RegistryFriendlyByteBuf buf, FriendTpResponsePayload payload) {
		buf.writeBoolean(payload.accept());
		buf.writeUUID(payload.fromUuid());
	}

	private static FriendTpResponsePayload read(RegistryFriendlyByteBuf buf) {
		return new FriendTpResponsePayload(buf.readBoolean(), buf.readUUID());
	}

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
