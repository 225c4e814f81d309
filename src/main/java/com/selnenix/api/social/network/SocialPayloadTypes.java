/*
 * Registers the social channel's play-phase payload codecs with Fabric's payload registry: the hub
 * request, friend removal and four party actions as serverbound, and the friends and party
 * snapshots as clientbound. A static flag turns repeat calls of registerPlay into no-ops, so a
 * type is not registered twice.
 */
package com.selnenix.api.social.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/** Registers the social payload types in both directions. */
public final class SocialPayloadTypes {

	private static boolean playRegistered;

	private SocialPayloadTypes() {
	}

	/** Registers the play-phase payloads required by the friends/party hub. */
	public static void registerPlay() {
		if (playRegistered) return;
		// The flag is set before any registration, so if a register call throws, later calls still
		// return early and do not retry.
		playRegistered = true;

		PayloadTypeRegistry.serverboundPlay().register(
				SocialHubRequestPayload.TYPE, SocialHubRequestPayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(
				FriendRemovePayload.TYPE, FriendRemovePayload.CODEC);

		PayloadTypeRegistry.serverboundPlay().register(
				PartyLeavePayload.TYPE, PartyLeavePayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(
				PartyKickPayload.TYPE, PartyKickPayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(
				PartyTpToLeaderPayload.TYPE, PartyTpToLeaderPayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(
				PartySummonPayload.TYPE, PartySummonPayload.CODEC);

		// Snapshot payloads are registered only clientbound, since the server sends them and the
		// client decodes them.
		PayloadTypeRegistry.clientboundPlay().register(
				SocialFriendsSnapshotPayload.TYPE, SocialFriendsSnapshotPayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(
				SocialPartySnapshotPayload.TYPE, SocialPartySnapshotPayload.CODEC);

	}
}
