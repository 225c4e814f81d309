/*
 * Read-only duel state queries keyed by player UUID, including whether two players are current
 * opponents.
 */
package com.selnenix.api.duel;

import java.util.UUID;

public interface DuelService {

    boolean isBusy(UUID playerUuid);

    boolean isInSession(UUID playerUuid);

    boolean isInFighting(UUID playerUuid);

    boolean areFightingOpponents(UUID playerUuid, UUID otherUuid);
}
