/*
 * Encodes an invite answer (accept or deny plus the inviter's UUID) into an NBT compound wrapped
 * in Optional, and decodes such a tag back into a Decoded record. decode returns empty for
 * anything it cannot interpret rather than throwing.
 */
package com.selnenix.api.duel.network;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public final class DuelInviteClickPayload {

    private static final String TAG_ACTION = "action";
    private static final String TAG_FROM = "from";
    private static final String ACTION_ACCEPT = "accept";
    private static final String ACTION_DENY = "deny";

    private DuelInviteClickPayload() {
    }

    public static Optional<Tag> encodeAccept(UUID fromUuid) {
        return encode(ACTION_ACCEPT, fromUuid);
    }

    public static Optional<Tag> encodeDeny(UUID fromUuid) {
        return encode(ACTION_DENY, fromUuid);
    }

    public static Optional<Decoded> decode(Optional<Tag> payload) {
        // Empty input or a tag that is not a compound yields empty; missing keys fall back to
        // empty strings.
        if (payload.isEmpty() || !(payload.get() instanceof CompoundTag tag)) {
            return Optional.empty();
        }
        String action = tag.getString(TAG_ACTION).orElse("");
        String fromRaw = tag.getString(TAG_FROM).orElse("");
        // A blank sender is rejected before parsing, so UUID.fromString never sees empty text.
        if (fromRaw.isBlank()) {
            return Optional.empty();
        }
        try {
            // Malformed UUID text throws IllegalArgumentException, which is caught below; for
            // example, action "accept" with a valid UUID gives Decoded(true, uuid).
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
        // Reached when the UUID parses but the action is neither accept nor deny.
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
