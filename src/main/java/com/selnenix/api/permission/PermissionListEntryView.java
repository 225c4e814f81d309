package com.selnenix.api.permission;

/**
 * Fila de permiso para paginas precalculadas del vperm list.
 */
public record PermissionListEntryView(
        String node,
        String label,
        String summary,
        String description,
        String command
) {
}
