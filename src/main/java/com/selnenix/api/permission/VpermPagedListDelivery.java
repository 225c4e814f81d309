/*
 * Sends a vperm list view to one player as a system chat message, formatted by
 * VpermPagedListFormat.
 */
package com.selnenix.api.permission;

import net.minecraft.server.level.ServerPlayer;

public final class VpermPagedListDelivery {

    private VpermPagedListDelivery() {
    }

    public static void deliver(ServerPlayer player, VpermPagedListView view) {
        player.sendSystemMessage(VpermPagedListFormat.format(view));
    }
}
