package com.selnenix.api.economy;

import java.util.UUID;

/**
 * API économie serveur. Chaque mutation existe avec et sans contexte d'audit.
 */
public interface EconomyService {

    long balance(UUID playerId);

    EconomyStats stats();

    /** Transfère {@code amount} de {@code from} vers {@code to}. */
    void pay(UUID from, UUID to, long amount) throws EconomyException;

    /**
     * Audited pay; a null or blank source inside the context is read as UNSPECIFIED.
     */
    void pay(UUID from, UUID to, long amount, EcoAuditContext audit) throws EconomyException;

    /** Crédite un joueur. */
    void give(UUID to, long amount) throws EconomyException;

    void give(UUID to, long amount, EcoAuditContext audit) throws EconomyException;

    /** Débite un joueur. */
    void take(UUID from, long amount) throws EconomyException;

    void take(UUID from, long amount, EcoAuditContext audit) throws EconomyException;

    /**
     * Unlike the mutations, this declares no checked EconomyException.
     */
    void ensureAccount(UUID player);
}
