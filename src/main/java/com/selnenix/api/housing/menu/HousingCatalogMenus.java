/*
 * Holds the catalog menu type and registers it in the game's menu registry under a fixed
 * identifier, with forClient as the factory used when a client opens the menu.
 */
package com.selnenix.api.housing.menu;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

public final class HousingCatalogMenus {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("vanilla", "housing_catalog");

    /**
     * Stays null until register runs, and the HousingCatalogMenu constructor reads it, so register
     * must be called first.
     */
    public static MenuType<HousingCatalogMenu> CATALOG;

    private HousingCatalogMenus() { }

    public static void register() {
        // A later call returns here, so the same id is never registered twice.
        if (CATALOG != null) {
            return;
        }
        CATALOG = Registry.register(BuiltInRegistries.MENU, ID,
                new MenuType<>(HousingCatalogMenu::forClient, FeatureFlags.DEFAULT_FLAGS));
    }
}
