/*
 * Registers, once, every shop payload type with its codec in the play-phase registries.
 * Client-to-server requests cover search, add, delete, price update, category creation, edit save
 * and checkout. Server-to-client updates cover categories, sell total and prices. A static flag
 * makes repeat calls do nothing.
 */
package com.selnenix.api.shop.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Registers the shop's play-phase payload types in {@link PayloadTypeRegistry}.
 */
public final class ShopPayloadTypes {

    private static boolean registered;

    private ShopPayloadTypes() {}

    /**
     * Registers serverbound and clientbound shop payload types; later calls do nothing.
     */
    public static void registerPlay() {
        if (registered) {
            return;
        }
        // The flag is set before the registrations run, so if one of them throws, later calls
        // still return early instead of retrying.
        registered = true;
        PayloadTypeRegistry.serverboundPlay().register(ShopSearchPayload.TYPE, ShopSearchPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ShopAddListingPayload.TYPE, ShopAddListingPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ShopDeleteListingPayload.TYPE, ShopDeleteListingPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ShopUpdatePricePayload.TYPE, ShopUpdatePricePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ShopCreateCategoryPayload.TYPE, ShopCreateCategoryPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ShopSaveEditPayload.TYPE, ShopSaveEditPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ShopCheckoutPayload.TYPE, ShopCheckoutPayload.CODEC);

        PayloadTypeRegistry.clientboundPlay().register(ShopCategoriesPayload.TYPE, ShopCategoriesPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ShopSellTotalPayload.TYPE, ShopSellTotalPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ShopPricesPayload.TYPE, ShopPricesPayload.CODEC);
    }
}
