package com.selnenix.api.permission;

/**
 * Definicion de un permiso global expuesto por un modulo.
 */
public record PermissionDefinition(String node, String label, String summary, String description, String command) {

    /**
     * Definicion sin comando asociado.
     */
    public PermissionDefinition(String node, String label, String summary, String description) {
        // A null command makes the chat hover leave out the command line.
        this(node, label, summary, description, null);
    }
}
