package com.selnenix.api.shop;

import com.selnenix.api.shop.menu.ShopMenu;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;

/**
 * Public contract for the shop module.
 */
public interface ShopService {

  /** Enabled listings. */
  List<ShopListing> listEnabled();

  /** All listings, including disabled ones. */
  List<ShopListing> listAll();

  /** Lookup by listing id. */
  Optional<ShopListing> findById(int id);

  // ── Categories ────────────────────────────────────────────────────────

  /** All categories, enabled and disabled. */
  List<ShopCategory> listCategories();

  // ── Player Shop prices ─────────────────────────────────────────────────

  /** Current player-facing exchange prices, one row per configured item. */
  List<ShopItemPrice> listPrices();

  /** Current player-facing exchange price for this item, if configured. */
  Optional<ShopItemPrice> findPrice(String itemId);

  /** Reloads the shop data. */
  void reload();

  // ── Admin mutations ───────────────────────────────────────────────────

  /**
   * Sets either the player-buy or player-sell price for one item.
   */
  void setItemSidePrice(String itemId, boolean playerBuySide, Long price,
      String playerUuid) throws ShopException;

  /** Sets the stock of a listing. */
  void setStock(int id, int amount) throws ShopException;

  /** Adds a listing and returns its id. */
  int addListing(String itemId, long buyPrice, int amount) throws ShopException;

  /** Deletes a listing. */
  void deleteListing(int id) throws ShopException;

  /** Creates a category with the given name, icon item and top-row selection; returns new id. */
  int createCategory(String name, String iconItem, boolean topRow) throws ShopException;

  /** Enables or disables a category. */
  void setCategoryEnabled(int id, boolean enabled) throws ShopException;

  /** Sets a category's icon item id (e.g. {@code minecraft:diamond}). */
  void setCategoryIcon(int id, String iconItem) throws ShopException;

  /** Renames a category. */
  void setCategoryName(int id, String name) throws ShopException;

  /**
   * Applies an admin edit-mode draft of listings.
   */
  void commitEditDraft(List<ShopDraftListing> drafts) throws ShopException;

  // ── Player-shop pricing ───────────────────────────────────────────────

  /**
   * Sell value of the given stack.
   */
  long sellValueOf(ItemStack stack);

  /**
   * Unit buy price for the given stack's item.
   */
  long buyUnitPriceOf(ItemStack stack);

  /**
   * Builds the categories shown in the shop menu.
   */
  List<ShopMenu.ShopCategory> buildMenuCategories(boolean myRace);
}
