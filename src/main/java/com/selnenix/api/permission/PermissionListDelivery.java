package com.selnenix.api.permission;

import net.minecraft.server.level.ServerPlayer;

/**
 * Entrega el listado de permisos al jugador como mensaje de chat.
 */
public final class PermissionListDelivery {

    private PermissionListDelivery() {
    }

    /**
     * Sends one formatted chat message to this player only.
     */
    public static void deliver(ServerPlayer player, PermissionListPageView view) {
        player.sendSystemMessage(PermissionListChatFormat.format(view));
    }
}
