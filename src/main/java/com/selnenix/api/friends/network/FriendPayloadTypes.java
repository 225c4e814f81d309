/*
 * Registers the four friend payload codecs for serverbound play traffic, then calls the social
 * payload registration.
 */
package com.selnenix.api.friends.network;

import com.selnenix.api.social.network.SocialPayloadTypes;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class FriendPayloadTypes {
	private static boolean playRegistered;

	private FriendPayloadTypes() {
	}

	public static void registerPlay() {
		// The static flag makes every call after the first return at once, so each type and the
		// social registration run only once.
		if (playRegistered) {
			return;
		}
		playRegistered = true;
		PayloadTypeRegistry.serverboundPlay().register(FriendRequestPayload.TYPE, FriendRequestPayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(FriendInviteResponsePayload.TYPE, FriendInviteResponsePayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(FriendTpRequestPayload.TYPE, FriendTpRequestPayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(FriendTpResponsePayload.TYPE, FriendTpResponsePayload.CODEC);
		SocialPayloadTypes.registerPlay();
	}
}
