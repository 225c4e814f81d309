package com.selnenix.api.shop;

/**
 * One purchasable row on the shop. {@code stock < 0} means infinite stock.
 */
public record ShopListing(
    int id,
    String itemId,
    long buyPrice,
    int stock,
    int amount,
    boolean enabled,
    int sortOrder,
    int categoryId) {

  /**
   * Only negative values mean infinite; 0 is a finite, empty stock.
   */
  public boolean hasInfiniteStock() {
    return stock < 0;
  }
}
