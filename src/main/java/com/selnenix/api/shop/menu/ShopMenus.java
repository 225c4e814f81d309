/*
 * Registers the normal and edit shop menu types in the game's menu registry under fixed
 * identifiers. SHOP and SHOP_EDIT stay null until register has run, and repeat calls return early.
 */
package com.selnenix.api.shop.menu;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

/** Menu type registrations for the {@code /shop} inventory-style menus. */
public final class ShopMenus {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("vanilla", "shop");
    public static final Identifier ID_EDIT = Identifier.fromNamespaceAndPath("vanilla", "shop_edit");

    public static MenuType<ShopMenu> SHOP;
    public static MenuType<ShopMenu> SHOP_EDIT;

    private ShopMenus() {}

    public static void register() {
        // Checking only SHOP is enough because this method sets both fields together.
        if (SHOP != null) {
            return;
        }
        SHOP = Registry.register(BuiltInRegistries.MENU, ID,
                new MenuType<>(ShopMenu::forClient, FeatureFlags.DEFAULT_FLAGS));
        SHOP_EDIT = Registry.register(BuiltInRegistries.MENU, ID_EDIT,
                new MenuType<>(ShopMenu::forClientEdit, FeatureFlags.DEFAULT_FLAGS));
    }
}
