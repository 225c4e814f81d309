/*
 * Contract for friendship checks, pending requests, list queries and teleport cooldowns; request,
 * accept, deny and remove can fail with FriendsException.
 */
package com.selnenix.api.friends;

import java.util.List;
import java.util.UUID;

public interface FriendsService {
	/**
	 * 30 * 60 gives 1800 seconds, that is thirty minutes.
	 */
	int TP_COOLDOWN_SECONDS = 30 * 60;

	boolean areFriends(UUID a, UUID b);

	boolean hasPending(UUID a, UUID b);

	void request(UUID from, UUID to) throws FriendsException;

	void accept(UUID from, UUID to) throws FriendsException;

	void deny(UUID from, UUID to) throws FriendsException;

	void remove(UUID a, UUID b) throws FriendsException;

	List<FriendEntry> list(UUID player);

	long tpCooldownRemainingSeconds(UUID player);
}
