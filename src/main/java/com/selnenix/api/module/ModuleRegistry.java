package com.selnenix.api.module;

import com.selnenix.api.VanillaModule;

/**
 * Registro de modulos Vanilla.
 */
public interface ModuleRegistry {

    /**
     * Registers one module; how duplicates are treated is left to the implementation.
     */
    void register(VanillaModule module);
}
