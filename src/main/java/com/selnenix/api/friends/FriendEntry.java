/*
 * Immutable value holding a player's UUID, display name and online flag.
 */
package com.selnenix.api.friends;

import java.util.UUID;

public record FriendEntry(UUID uuid, String name, boolean online) {
}
