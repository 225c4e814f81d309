package com.selnenix.api.party;

import java.util.UUID;

/**
 * Miembro visible del party.
 */
public record PartyMember(UUID uuid, String name, boolean online, boolean leader) {
}
