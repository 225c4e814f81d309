/*
 * Builds four custom packet types, each named by the vanilla-friends namespace plus a path. The
 * payload records take these as their TYPE constants.
 */
package com.selnenix.api.friends.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload.Type;
import net.minecraft.resources.Identifier;

public final class FriendPayloadIds {
	public static final String NAMESPACE = "vanilla-friends";

	public static final Type<FriendRequestPayload> REQUEST = type("friend_request");
	public static final Type<FriendInviteResponsePayload> INVITE_RESPONSE = type("friend_invite_response");
	public static final Type<FriendTpRequestPayload> TP_REQUEST = type("friend_tp_request");
	public static final Type<FriendTpResponsePayload> TP_RESPONSE = type("friend_tp_response");

	private FriendPayloadIds() {
	}

	/**
	 * The generic parameter types each constant to its payload, so "friend_tp_request" becomes
	 * vanilla-friends:friend_tp_request for FriendTpRequestPayload.
	 */
	private static <T extends CustomPacketPayload> Type<T> type(String path) {
		return new Type<>(Identifier.fromNamespaceAndPath(NAMESPACE, path));
	}
}
