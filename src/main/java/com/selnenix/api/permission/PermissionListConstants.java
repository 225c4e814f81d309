package com.selnenix.api.permission;

/**
 * Constantes compartidas del listado de permisos.
 */
public final class PermissionListConstants {

    /**
     * Filas por pagina del listado de permisos.
     */
    public static final int PAGE_SIZE = 10;

    private PermissionListConstants() {
    }
}
