package com.selnenix.api.shop;

/**
 * Thrown when a {@link ShopService} mutation cannot be applied.
 */
public class ShopException extends Exception {
  /**
   * Checked, so every caller of a ShopService mutation must handle failure. The message is the
   * only detail carried.
   */
  public ShopException(String message) {
    super(message);
  }
}
