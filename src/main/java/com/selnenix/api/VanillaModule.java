/*
 * Contract for a module that has an id and can be enabled and disabled.
 */
package com.selnenix.api;

public interface VanillaModule {
    String id();

    void onEnable();

    void onDisable();
}
