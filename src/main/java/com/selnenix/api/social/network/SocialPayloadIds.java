package com.selnenix.api.social.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Payload type identifiers for the social (friends / party) channel.
 */
public final class SocialPayloadIds {

	/**
	 * Every social payload id uses this namespace, so each path below must be unique within it.
	 * Changing the namespace changes every channel id that client and server expect.
	 */
	public static final String NAMESPACE = "vanilla-social";

	// ── Client → server ─────────────────────────────────────────────────────

	public static final CustomPacketPayload.Type<SocialHubRequestPayload> HUB_REQUEST =
			type("hub_request");

	// ── Server → client ─────────────────────────────────────────────────────

	public static final CustomPacketPayload.Type<SocialFriendsSnapshotPayload> FRIENDS_SNAPSHOT =
			type("friends_snapshot");
	public static final CustomPacketPayload.Type<SocialPartySnapshotPayload> PARTY_SNAPSHOT =
			type("party_snapshot");

	// ── Client → server (friends) ───────────────────────────────────────────

	public static final CustomPacketPayload.Type<FriendRemovePayload> FRIEND_REMOVE =
			type("friend_remove");

	// ── Client → server (party) ─────────────────────────────────────────────

	/** Leave the party. */
	public static final CustomPacketPayload.Type<PartyLeavePayload> PARTY_LEAVE =
			type("party_leave");

	/** Kick a party member. */
	public static final CustomPacketPayload.Type<PartyKickPayload> PARTY_KICK =
			type("party_kick");

	/** Request a teleport to the party leader. */
	public static final CustomPacketPayload.Type<PartyTpToLeaderPayload> PARTY_TP_LEADER =
			type("party_tp_leader");

	/** Party summon request. */
	public static final CustomPacketPayload.Type<PartySummonPayload> PARTY_SUMMON =
			type("party_summon");

	private SocialPayloadIds() {
	}

	/**
	 * Builds a payload type under NAMESPACE, so "party_kick" becomes vanilla-social:party_kick. T
	 * is inferred from the field the result is assigned to.
	 */
	private static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> type(String path) {
		return new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(NAMESPACE, path));
	}
}
