package com.selnenix.api.permission;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;

/**
 * Listados paginados (catalogo de permisos, grupos, miembros, fichas).
 */
public interface PermissionListProvider {

    /**
     * An empty result means there is nothing to deliver to this viewer.
     */
    Optional<PermissionListPageView> catalogPage(ServerPlayer viewer, int page);

    Optional<VpermPagedListView> pagedList(ServerPlayer viewer, VpermPagedListQuery query);
}
