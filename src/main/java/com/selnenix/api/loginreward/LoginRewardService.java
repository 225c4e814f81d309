package com.selnenix.api.loginreward;

import net.minecraft.server.level.ServerPlayer;

/**
 * Daily login reward board; a refused claim is reported through LoginRewardException.
 */
public interface LoginRewardService {
    void reload();

    void tickRotate();

    /** Claim today's reward for the player. */
    void claim(ServerPlayer player) throws LoginRewardException;

    /** Opens the login reward board for the player. */
    void openBoard(ServerPlayer player);
}
