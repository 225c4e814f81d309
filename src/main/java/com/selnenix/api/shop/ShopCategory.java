package com.selnenix.api.shop;

/**
 * Shop category; {@code topRow} selects the menu row it is shown in.
 */
public record ShopCategory(
    int id,
    String name,
    String iconItem,
    int sortOrder,
    boolean topRow,
    boolean enabled) {
}
