/*
 * Immutable audit record for server economy changes. It is built with source() and then refined
 * through the with-methods, each of which returns a new copy that changes only its own fields.
 */
package com.selnenix.api.economy;

import java.util.UUID;

/**
 * Contexte auditable des mutations serveur sur l'économie : source, acteur et libellés.
 */
public record EcoAuditContext(
    String source,
    UUID actorUuid,
    String actorName,
    String fromName,
    String toName,
    String summary
) {

    public static final String UNSPECIFIED = "unspecified";

    public EcoAuditContext {
        // A null or blank source becomes UNSPECIFIED, so no instance ever holds a null or blank
        // source.
        source = source == null || source.isBlank() ? UNSPECIFIED : source;
    }

    /**
     * Every field other than source starts as null.
     */
    public static EcoAuditContext source(String source) {
        return new EcoAuditContext(source, null, null, null, null, null);
    }

    public EcoAuditContext withActor(UUID actorUuid, String actorName) {
        return new EcoAuditContext(source, actorUuid, actorName, fromName, toName, summary);
    }

    public EcoAuditContext withNames(String fromName, String toName) {
        return new EcoAuditContext(source, actorUuid, actorName, fromName, toName, summary);
    }

    public EcoAuditContext withSummary(String summary) {
        return new EcoAuditContext(source, actorUuid, actorName, fromName, toName, summary);
    }
}
