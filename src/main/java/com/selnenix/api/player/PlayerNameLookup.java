package com.selnenix.api.player;

import java.util.Optional;
import java.util.UUID;

/**
 * Resolves a player UUID to a player name; returns {@link Optional#empty()} for unknown UUIDs.
 */
public interface PlayerNameLookup {
    /**
     * Unknown UUIDs yield empty, so callers must handle a missing name.
     */
    Optional<String> findName(UUID uuid);
}
