/*
 * Queries and controls combat tagging per player UUID, including the penalty for disconnecting.
 */
package com.selnenix.api.combat;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public interface CombatTagService {

    boolean isInCombat(UUID playerUuid);

    int remainingSeconds(UUID playerUuid);

    void suppressDisconnectPenalty(UUID playerUuid);

    void applyDisconnectPenalty(ServerPlayer player);
}
