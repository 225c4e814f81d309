/*
 * Serverbound packet body carrying an accept-or-deny flag and the inviting player's UUID,
 * serialized by CODEC and tagged with the INVITE_RESPONSE type.
 */
package com.selnenix.api.friends.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record FriendInviteResponsePayload(boolean accept, UUID fromUuid) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<FriendInviteResponsePayload> TYPE = FriendPayloadIds.INVITE_RESPONSE;
	public static final StreamCodec<RegistryFriendlyByteBuf, FriendInviteResponsePayload> CODEC = StreamCodec.of(
		FriendInviteResponsePayload::write,
		FriendInviteResponsePayload::read
	);

	/**
	 * The boolean is written first and then the UUID. read consumes them in the same order;
	 * swapping either side would misread the bytes.
	 */
	private static void write(RegistryFriendlyByteBuf buf, FriendInviteResponsePayload payload) {
		buf.writeBoolean(payload.accept());
		buf.writeUUID(payload.fromUuid());
	}

	private static FriendInviteResponsePayload read(RegistryFriendlyByteBuf buf) {
		return new FriendInviteResponsePayload(buf.readBoolean(), buf.readUUID());
	}

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
