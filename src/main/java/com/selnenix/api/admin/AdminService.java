/*
 * Declares moderation actions (kick, ban, mute, their reversals and broadcast), each taking the
 * acting staff member's UUID and name and each able to fail with AdminException. It also declares
 * read-only queries for active punishments, recent event history and name-to-UUID lookup. Query
 * results come back as two immutable view records.
 */
package com.selnenix.api.admin;

import java.time.Instant;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

public interface AdminService {
    void kick(UUID actorUuid, String actorName, UUID targetUuid, String targetName, String reason) throws AdminException;

    /**
     * durationSeconds is a boxed Long, so callers may pass null; the implementation decides what
     * null means.
     */
    void ban(UUID actorUuid, String actorName, UUID targetUuid, String targetName, String reason, Long durationSeconds)
            throws AdminException;

    void unban(UUID actorUuid, String actorName, UUID targetUuid, String targetName) throws AdminException;

    void mute(UUID actorUuid, String actorName, UUID targetUuid, String targetName, String reason, Long durationSeconds)
            throws AdminException;

    void unmute(UUID actorUuid, String actorName, UUID targetUuid, String targetName) throws AdminException;

    void broadcast(UUID actorUuid, String actorName, String message) throws AdminException;

    Optional<PunishmentView> activeBan(UUID playerUuid);

    Optional<PunishmentView> activeMute(UUID playerUuid);

    boolean isBanned(UUID playerUuid);

    boolean isMuted(UUID playerUuid);

    List<AdminEventView> recentEvents(UUID playerUuid, int limit);

    Optional<UUID> resolveUuidByName(String name);

    record PunishmentView(
            UUID playerUuid,
            String reason,
            UUID staffUuid,
            String staffName,
            Instant createdAt,
            Instant expiresAt
    ) {
        /**
         * A punishment with no expiry instant counts as permanent; expiresAt is the only field
         * checked.
         */
        public boolean permanent() {
            return expiresAt == null;
        }
    }

    /**
     * One audit entry with a numeric id; durationSeconds is boxed so it can be null for events
     * without a duration.
     */
    record AdminEventView(
            long id,
            Instant createdAt,
            String event,
            String actorName,
            String targetName,
            String reason,
            Long durationSeconds,
            String summary
    ) {
    }
}
