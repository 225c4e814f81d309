package com.selnenix.api.permission;

import java.util.Set;
import java.util.UUID;

/**
 * Fachada de comprobacion de permisos.
 */
public interface PermissionChecker {

    boolean has(UUID playerUuid, String node);

    /**
     * Comprueba un permiso; la implementacion por defecto ignora {@code defaultValue}.
     */
    default boolean has(UUID playerUuid, String node, boolean defaultValue) {
        // Implementations that honor the default value must override this overload.
        return has(playerUuid, node);
    }

    Set<String> groups(UUID playerUuid);

    int highestGroupWeight(UUID playerUuid);

    /**
     * Recarga los datos de permisos.
     */
    void reload();
}
