package com.selnenix.api.loginreward;

import java.util.Locale;

/** Normalization for login-reward potions. */
public final class LoginRewardPotions {
    private LoginRewardPotions() {}

    /**
     * Trims and lowercases the id so it fits the slot's 64-character wire field. Null, blank, longer
     * than 64 characters or not shaped namespace:path gives "", meaning no potion.
     */
    public static String sanitize(String raw) {
        if (raw == null || raw.isBlank()) return "";
        String id = raw.trim().toLowerCase(Locale.ROOT);
        if (id.length() > 64 || !LoginRewardEnchantments.ID.matcher(id).matches()) return "";
        return id;
    }
}
