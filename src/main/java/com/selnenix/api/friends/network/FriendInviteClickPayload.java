/*
 * Packs an invite accept or deny choice into a compound tag holding an action string and a sender
 * UUID string, and parses such a tag back. Encoding always returns a present tag, while decoding
 * returns empty for anything it cannot read.
 */
package com.selnenix.api.friends.network;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public final class FriendInviteClickPayload {
	private static final String TAG_ACTION = "action";
	private static final String TAG_FROM = "from";
	private static final String ACTION_ACCEPT = "accept";
	private static final String ACTION_DENY = "deny";

	private FriendInviteClickPayload() {
	}

	public static Optional<Tag> encodeAccept(UUID fromUuid) {
		return encode(ACTION_ACCEPT, fromUuid);
	}

	public static Optional<Tag> encodeDeny(UUID fromUuid) {
		return encode(ACTION_DENY, fromUuid);
	}

	/**
	 * Missing keys fall back to empty strings. A valid UUID with any action other than accept or
	 * deny, for example "later", still gives empty.
	 */
	public static Optional<Decoded> decode(Optional<Tag> payload) {
		if (payload.isEmpty() || !(payload.get() instanceof CompoundTag tag)) {
			return Optional.empty();
		}
		String action = tag.getString(TAG_ACTION).orElse("");
		String fromRaw = tag.getString(TAG_FROM).orElse("");
		if (fromRaw.isBlank()) {
			return Optional.empty();
		}
		try {
			UUID from = UUID.fromString(fromRaw);
			if (ACTION_ACCEPT.equals(action)) {
				return Optional.of(new Decoded(true, from));
			}
			if (ACTION_DENY.equals(action)) {
				return Optional.of(new Decoded(false, from));
			}
		} catch (IllegalArgumentException ignored) {
			return Optional.empty();
		}
		return Optional.empty();
	}

	private static Optional<Tag> encode(String action, UUID fromUuid) {
		CompoundTag tag = new CompoundTag();
		tag.putString(TAG_ACTION, action);
		tag.putString(TAG_FROM, fromUuid.toString());
		return Optional.of(tag);
	}

	public record Decoded(boolean accept, UUID fromUuid) {
	}
}
