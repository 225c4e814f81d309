/*
 * Registers the one trade menu type and keeps it in a static field that TradeScreenHandler hands
 * to its superclass, so register must run before any handler is built.
 */
package com.selnenix.api.trade.menu;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

/**
 * Registers the trade menu type.
 */
public final class TradeMenus {

	public static final Identifier ID = Identifier.fromNamespaceAndPath("vanilla", "trade");
	public static MenuType<TradeScreenHandler> TRADE;

	private TradeMenus() {}

	public static void register() {
		// A non-null field means already registered.
		if (TRADE != null) return;
		TRADE = Registry.register(
				BuiltInRegistries.MENU,
				ID,
				new MenuType<>(TradeScreenHandler::forClient, FeatureFlags.DEFAULT_FLAGS));
	}
}
