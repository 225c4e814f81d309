/*
 * Immutable record that pairs a player id and name with five permission flags: doors, containers,
 * building, teleport and manage.
 */
package com.selnenix.api.housing;

import java.util.UUID;

public record HousingMemberView(
        UUID playerUuid,
        String playerName,
        boolean canDoors,
        boolean canContainers,
        boolean canBuild,
        boolean canTp,
        boolean canManage
) {
}
