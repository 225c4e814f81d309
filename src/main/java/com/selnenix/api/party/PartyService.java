/*
 * Declares the party service: lookups keyed by a player's UUID, membership changes that report
 * refusal by throwing PartyException, and per-player cooldown queries in seconds.
 */
package com.selnenix.api.party;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * Consultas y mutaciones sobre grupos de party.
 */
public interface PartyService {

    /**
     * Member cap carried by the interface for callers and implementations alike.
     */
    int MAX_MEMBERS = 5;

    /**
     * 600 seconds, that is ten minutes.
     */
    int TP_TO_LEADER_COOLDOWN_SECONDS = 600;

    /**
     * 1800 seconds, that is thirty minutes.
     */
    int SUMMON_COOLDOWN_SECONDS = 1800;

    Optional<UUID> partyIdOf(UUID playerUuid);

    boolean sameParty(UUID playerA, UUID playerB);

    Optional<UUID> leaderOf(UUID playerUuid);

    List<PartyMember> members(UUID playerUuid);

    void invite(UUID inviter, UUID target) throws PartyException;

    void accept(UUID target, UUID partyId) throws PartyException;

    void deny(UUID target, UUID partyId) throws PartyException;

    void leave(UUID member) throws PartyException;

    void kick(UUID leader, UUID member) throws PartyException;

    void disband(UUID leader) throws PartyException;

    void promote(UUID leader, UUID member) throws PartyException;

    long tpToLeaderCooldownRemainingSeconds(UUID player);

    long summonCooldownRemainingSeconds(UUID member);
}
