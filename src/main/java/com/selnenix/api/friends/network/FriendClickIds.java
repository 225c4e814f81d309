/*
 * Two constant identifiers in the vanilla-friends namespace, one for invite clicks and one for
 * teleport clicks; the private constructor blocks instantiation.
 */
package com.selnenix.api.friends.network;

import net.minecraft.resources.Identifier;

public final class FriendClickIds {
	public static final Identifier INVITE_ACTION = Identifier.fromNamespaceAndPath("vanilla-friends", "invite_action");
	public static final Identifier TP_ACTION = Identifier.fromNamespaceAndPath("vanilla-friends", "tp_action");

	private FriendClickIds() {
	}
}
