/*
 * Builds and parses NBT compounds that hold an accept or deny action and a UUID stored as a
 * string. encodeAccept and encodeDeny produce the tag, and decode turns it back into a Decoded
 * value. decode returns empty for a missing or non-compound tag, a blank or malformed UUID, or an
 * unknown action.
 */
package com.selnenix.api.trade.network;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public final class TradeInviteClickPayload {
	private static final String TAG_ACTION = "action";
	private static final String TAG_FROM = "from";
	private static final String ACTION_ACCEPT = "accept";
	private static final String ACTION_DENY = "deny";

	private TradeInviteClickPayload() {
	}

	public static Optional<Tag> encodeAccept(UUID fromUuid) {
		return encode(ACTION_ACCEPT, fromUuid);
	}

	public static Optional<Tag> encodeDeny(UUID fromUuid) {
		return encode(ACTION_DENY, fromUuid);
	}

	public static Optional<Decoded> decode(Optional<Tag> payload) {
		if (payload.isEmpty() || !(payload.get() instanceof CompoundTag compound)) {
			return Optional.empty();
		}
		// Missing keys fall back to empty strings, so an absent action matches neither constant
		// and falls through to empty.
		String action = compound.getString(TAG_ACTION).orElse("");
		String fromRaw = compound.getString(TAG_FROM).orElse("");
		if (fromRaw.isBlank()) {
			return Optional.empty();
		}
		try {
			// UUID.fromString throws IllegalArgumentException on malformed text such as "abc", and
			// the catch maps that to empty instead of failing.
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
