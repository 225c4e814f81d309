/*
 * Serverbound packet body naming the teleport target by UUID. CODEC writes and reads that single
 * UUID, and type() returns the TP_REQUEST type.
 */
package com.selnenix.api.friends.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record FriendTpRequestPayload(UUID targetUuid) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<FriendTpRequestPayload> TYPE = FriendPayloadIds.TP_REQUEST;
	public static final StreamCodec<RegistryFriendlyByteBuf, FriendTpRequestPayload> CODEC = StreamCodec.of(
		FriendTpRequestPayload::write,
		FriendTpRequestPayload::read
	);

	/**
	 * Writes only the 16-byte UUID, so read must consume exactly one UUID to keep the stream
	 * aligned.
	 */
	private static void write(RegistryFriendlyByteBuf buf, FriendTpRequestPayload payload) {
		buf.writeUUID(payload.targetUuid());
	}

	private static FriendTpRequestPayload read(RegistryFriendlyByteBuf buf) {
		return new FriendTpRequestPayload(buf.readUUID());
	}

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
