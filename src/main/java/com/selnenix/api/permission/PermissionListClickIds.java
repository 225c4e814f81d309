package com.selnenix.api.permission;

import net.minecraft.resources.Identifier;

/**
 * Identificadores de {@link net.minecraft.network.chat.ClickEvent.Custom} para paginar listados en chat.
 */
public final class PermissionListClickIds {

    /**
     * Chat page links carry this id, so the click handler must match it exactly.
     */
    public static final Identifier PAGE_ACTION = Identifier.fromNamespaceAndPath("vanilla-client", "perm_list_page");

    private PermissionListClickIds() {
    }
}
