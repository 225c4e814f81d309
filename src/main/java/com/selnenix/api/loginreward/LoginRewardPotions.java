package com.selnenix.api.loginreward;

import java.util.Locale;
import java.util.regex.Pattern;

/** Normalization for login-reward potions. */
public final class LoginRewardPotions {
    private LoginRewardPotions() {}

    private static final Pattern ID = Pattern.compile("^[a-z0-9_.-]+:[a-z0-9_./-]+$");

    /**
     * Trims and lowercases the id so it fits the slot's 64-character wire field. Null, blank, longer
     * than 64 characters or not shaped namespace:path gives "", meaning no potion.
     */
    public static String sanitize(String raw) {
        if (raw == null || raw.isBlank()) return "";
        String id = raw.trim().toLowerCase(Locale.ROOT);
        if (id.length() > 64 || !ID.matcher(id).matches()) return "";
        return id;
    }
}
