package com.selnenix.api.shop;

/**
 * One listing row of an admin edit draft passed to {@link ShopService#commitEditDraft}.
 */
public record ShopDraftListing(int id, String itemId, long buyPrice, int amount, int categoryId) {
}
