/*
 * Collects permission definitions from modules and answers lookups by node string, singly or for a
 * collection.
 */
package com.selnenix.api.permission;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Catalogo central de permisos registrados por los modulos.
 */
public interface PermissionCatalog {

    void register(PermissionDefinition definition);

    /**
     * Registers each element in the collection's iteration order.
     */
    default void registerAll(Collection<PermissionDefinition> definitions) {
        definitions.forEach(this::register);
    }

    Optional<PermissionDefinition> find(String node);

    List<PermissionDefinition> resolve(Collection<String> nodes);

    List<PermissionDefinition> all();
}
