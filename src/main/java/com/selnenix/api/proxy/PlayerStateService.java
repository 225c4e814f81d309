package com.selnenix.api.proxy;

import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

/**
 * Per-player cross-server state: persisted inventory and stats, transfer locks, presence,
 * farm-cycle entries and pending teleports.
 */
public interface PlayerStateService {

    // ── Inventory ──────────────────────────────────────────────────────────

    /** Persists the player's inventory and ender chest NBT bytes plus core stats. */
    void saveInventory(UUID uuid,
                       byte[] inventoryNbt,
                       byte[] enderNbt,
                       double health,
                       int foodLevel,
                       float saturation);

    /** Loads the persisted state for {@code uuid}, or empty if none exists. */
    Optional<StoredInventory> loadInventory(UUID uuid);

    /** Raw NBT blobs and stats persisted with an inventory snapshot. */
    record StoredInventory(byte[] inventoryNbt,
                           byte[] enderNbt,
                           double health,
                           int foodLevel,
                           float saturation) {
    }

    // ── Transfer locks ─────────────────────────────────────────────────────

    /**
     * Records that {@code playerUuid} is being transferred from {@code fromServer} to {@code toServer};
     * the lock expires after {@code ttlMs}.
     */
    void acquireTransferLock(UUID playerUuid,
                             String fromServer,
                             String toServer,
                             long ttlMs);

    /**
     * Removes the lock held for {@code heldServer}, if there is one.
     *
     * @return {@code true} if a matching lock was present and removed
     */
    boolean consumeTransferLock(UUID playerUuid, String heldServer);

    /** Drops any transfer lock for {@code playerUuid}. */
    void clearTransferLock(UUID playerUuid);

    /**
     * @return {@code true} if a non-expired lock for {@code currentServer} is currently held
     */
    boolean hasValidTransferLock(UUID playerUuid, String currentServer);

    // ── Presence ───────────────────────────────────────────────────────────

    /** Presence heartbeat: records the server the player is on. */
    void heartbeat(UUID uuid, String current);

    /** Presence heartbeat including the player's position and look. */
    void heartbeat(UUID uuid, String current, double x, double y, double z, float yaw, float pitch);

    /**
     * Counterpart to heartbeat: drops the presence recorded for uuid.
     */
    void clearPresence(UUID uuid);

    /** @return server id where {@code uuid} is currently present, or empty if not online. */
    Optional<String> presenceServer(UUID uuid);

    /** @return last-known presence of {@code uuid} with position, or empty. */
    Optional<Presence> presence(UUID uuid);

    /**
     * @return {@code true} when the player's presence is no older than {@code maxAgeMs}
     */
    boolean isOnlineSomewhere(UUID uuid, long maxAgeMs);

    /** Server id plus last-known position and look. */
    record Presence(
                    String serverId,
                    double x, double y, double z,
                    float yaw, float pitch) {
    }

    // ── Farm-cycle town persistence ────────────────────────────────────────

    /** Farm-cycle lifecycle state, stored in lowercase form. */
    enum FarmCycleStatus {
        /**
         * GENERATING is also the fallback for a null or unrecognised stored value, so treat it as
         * the default state.
         */
        GENERATING,
        READY,
        RESETTING;

        /**
         * Maps a stored value back to a constant. Null and any unknown string give GENERATING
         * instead of an exception. For example "READY" gives READY, but "ready " with a trailing
         * space gives GENERATING.
         */
        public static FarmCycleStatus fromDb(String raw) {
            if (raw == null)
                return GENERATING;
            // Lowercasing first lets stored values in any letter case match the lowercase labels.
            return switch (raw.toLowerCase(Locale.ROOT)) {
                case "ready" -> READY;
                case "resetting" -> RESETTING;
                default -> GENERATING;
            };
        }

        /**
         * Inverse of fromDb for every constant, e.g. READY -> "ready" -> READY. A new constant
         * needs a matching case in fromDb, or it reads back as GENERATING. setFarmCycleStatus
         * takes a String, so pass this form.
         */
        public String toDb() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** Current farm-cycle state. */
    FarmCycleStatus farmCycleStatus();

    /** Sets the state for the given cycle. */
    void setFarmCycleStatus(String status, long cycleId);

    /** The current farm cycle id. */
    long currentFarmCycleId();

    // ── Farm-cycle presence (player-town return) ───────────────────────────

    /** Saves the player's position inside the given farm cycle. */
    void saveFarmEntry(UUID uuid, long cycleId, double x, double y, double z, float yaw, float pitch);

    /** Last saved position for this cycle, or empty if the player has none. */
    Optional<FarmEntry> farmEntry(UUID uuid, long cycleId);

    /** Deletes the player's entry for one cycle. */
    void clearFarmEntry(UUID uuid, long cycleId);

    /** Deletes every entry for one cycle. */
    void clearFarmEntries(long cycleId);

    /** Saved farm position and look. */
    record FarmEntry(double x, double y, double z, float yaw, float pitch) {
    }

    // ── Cross-server pending teleports ─────────────────────────────────────

    /** Stores a cross-server teleport destination that expires after {@code ttlMs}. */
    void savePendingTeleport(UUID uuid,
            String targetServerId,
            double x, double y, double z,
            float yaw, float pitch,
            long ttlMs);

    /** Removes and returns the pending teleport for the player on {@code currentServerId}, if any. */
    Optional<PendingTeleport> consumePendingTeleport(UUID uuid, String currentServerId);

    /** Target server plus destination position and look. */
    record PendingTeleport(
                    String targetServer,
                    double x, double y, double z,
                    float yaw, float pitch) {
    }
}
