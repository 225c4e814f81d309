package com.selnenix.api.levels;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/**
 * Player XP accounts.
 */
public interface XpService {

    /** Returns the player's current XP. */
    long xp(UUID uuid);

    /** Creates the account for the player if it does not exist yet. */
    void ensureAccount(UUID uuid);

    /** Adds XP to the account. */
    void add(UUID uuid, long amount) throws LevelsException;

    /** Sets the account to an absolute value. */
    void set(UUID uuid, long value) throws LevelsException;

    /** Pushes the player's current XP to the client's XP bar. */
    void syncBar(ServerPlayer player);
}
