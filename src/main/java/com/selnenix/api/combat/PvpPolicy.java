/*
 * Decides whether one server player may attack another player.
 */
package com.selnenix.api.combat;

import net.minecraft.server.level.ServerPlayer;

public interface PvpPolicy {
    boolean allowPlayerVersusPlayer(ServerPlayer attacker, ServerPlayer target);
}
