package com.selnenix.api.economy;

import java.util.Locale;

/** Parsing et format d'affichage des montants (séparateur de milliers en ".").*/
public final class CoinFormat {

    private CoinFormat() {}

    /** Format d'affichage : "12.450" pour 12450, les montants négatifs s'affichent 0. */
    public static String format(long amount) {
        // Negative amounts are clamped before formatting, so the displayed text never carries a
        // minus sign.
        long value = Math.max(0L, amount);
        return String.format(Locale.ROOT, "%,d", value).replace(',', '.');
    }

    /** Retourne le montant ≥ 0 (0 si vide), ou -1 si la saisie n'est pas un nombre valide. */
    public static long parseOrInvalid(String raw) {
        if (raw == null) {
            return -1L;
        }
        // Dots are dropped anywhere in the input, so "12.450" gives 12450 and "1.2.3" gives 123.
        String cleaned = raw.trim().replace(".", "");
        if (cleaned.isEmpty()) {
            return 0L;
        }
        if (!cleaned.chars().allMatch(Character::isDigit)) {
            return -1L;
        }
        try {
            // A long digit string that passes the digit check can still overflow a long, e.g.
            // twenty nines; that case also returns -1.
            return Long.parseLong(cleaned);
        } catch (NumberFormatException ex) {
            return -1L;
        }
    }
}
