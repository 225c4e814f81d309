package com.selnenix.api.shop;

/**
 * Item-level Player Shop exchange state. Buy and sell are configured independently;
 * a side can only be used when it is enabled and has a positive price.
 */
public record ShopItemPrice(
    String itemId,
    Long playerBuyPrice,
    Long playerSellPrice,
    boolean buyEnabled,
    boolean sellEnabled,
    int sellAmount,
    int sellStock,
    long version) {

  /**
   * A null, zero or negative price keeps a side unusable even when its enabled flag is set.
   */
  public boolean canPlayerBuy() {
    return buyEnabled && playerBuyPrice != null && playerBuyPrice > 0;
  }

  public boolean canPlayerSell() {
    return sellEnabled && playerSellPrice != null && playerSellPrice > 0;
  }

  /**
   * Any negative sellStock counts as unlimited; zero is finite.
   */
  public boolean hasInfiniteSellStock() {
    return sellStock < 0;
  }
}
