/*
 * Encodes an accept or deny answer to a party invitation as an NBT compound holding action and
 * party strings, in the Optional<Tag> form a custom click event carries, and decodes it back into
 * a Decoded record.
 */
package com.selnenix.api.party.network;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

/**
 * Payload de click para aceptar o rechazar una invitacion de party.
 */
public final class PartyInviteClickPayload {

    private static final String TAG_ACTION = "action";
    private static final String TAG_PARTY = "party";
    private static final String ACTION_ACCEPT = "accept";
    private static final String ACTION_DENY = "deny";

    private PartyInviteClickPayload() {
    }

    public static Optional<Tag> encodeAccept(UUID partyId) {
        return encode(ACTION_ACCEPT, partyId);
    }

    public static Optional<Tag> encodeDeny(UUID partyId) {
        return encode(ACTION_DENY, partyId);
    }

    /**
     * Any malformed input yields empty rather than an exception: no tag, a non-compound tag, a
     * blank or unparsable party id, or an action other than accept or deny.
     */
    public static Optional<Decoded> decode(Optional<Tag> tag) {
        if (tag.isEmpty() || !(tag.get() instanceof CompoundTag compound)) {
            return Optional.empty();
        }
        String action = compound.getString(TAG_ACTION).orElse("");
        String partyRaw = compound.getString(TAG_PARTY).orElse("");
        if (partyRaw.isBlank()) {
            return Optional.empty();
        }
        try {
            UUID partyId = UUID.fromString(partyRaw);
            // Example: action "deny" with a valid UUID gives Decoded(false, id); a missing action
            // reads as the empty string and falls to default.
            return switch (action) {
                case ACTION_ACCEPT -> Optional.of(new Decoded(true, partyId));
                case ACTION_DENY -> Optional.of(new Decoded(false, partyId));
                default -> Optional.empty();
            };
        } catch (IllegalArgumentException ignored) {
            return Optional.empty();
        }
    }

    private static Optional<Tag> encode(String action, UUID partyId) {
        CompoundTag tag = new CompoundTag();
        tag.putString(TAG_ACTION, action);
        tag.putString(TAG_PARTY, partyId.toString());
        return Optional.of(tag);
    }

    /**
     * Resultado decodificado del click.
     */
    public record Decoded(boolean accept, UUID partyId) {
    }
}
