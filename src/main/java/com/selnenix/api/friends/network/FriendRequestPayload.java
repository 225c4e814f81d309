/*
 * Serverbound packet body naming a target player by UUID. Its codec writes and reads only that
 * UUID, and type() returns the REQUEST type.
 */
package com.selnenix.api.friends.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record FriendRequestPayload(UUID targetUuid) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<FriendRequestPayload> TYPE = FriendPayloadIds.REQUEST;
	public static final StreamCodec<RegistryFriendlyByteBuf, FriendRequestPayload> CODEC = StreamCodec.of(
		FriendRequestPayload::write,
		FriendRequestPayload::read
	);

	private static void write(RegistryFriendlyByteBuf buf, FriendRequestPayload payload) {
		buf.writeUUID(payload.targetUuid());
	}

	private static FriendRequestPayload read(RegistryFriendlyByteBuf buf) {
		return new FriendRequestPayload(buf.readUUID());
	}

	/**
	 * Returns the same Type that FriendPayloadTypes pairs with CODEC, which links this record to
	 * its registered codec.
	 */
	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
