/*
 * Checks that CoinFormat.format groups digits in threes with dots and prints negatives as "0", and
 * that parseOrInvalid reads such text back, returning -1 when the text is not an amount.
 */
package com.selnenix.api.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class CoinFormatTest {

    @Test
    void formatGroupsThousandsWithDotsAndShowsNegativesAsZero() {
        assertEquals("12.450", CoinFormat.format(12_450L));
        assertEquals("1.234.567", CoinFormat.format(1_234_567L));
        assertEquals("999", CoinFormat.format(999L));
        assertEquals("0", CoinFormat.format(-5L));
        // Under the French default locale the grouping must still be dots; the old default is
        // restored in finally so later tests keep it.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRANCE);
            assertEquals("12.450", CoinFormat.format(12_450L));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    void parseDropsDotsAndRejectsWhatIsNoAmount() {
        assertEquals(12_450L, CoinFormat.parseOrInvalid(" 12.450 "));
        // Dots are dropped wherever they stand, so "1.2.3" reads as 123, and blank or dot-only
        // text reads as 0.
        assertEquals(123L, CoinFormat.parseOrInvalid("1.2.3"));
        assertEquals(0L, CoinFormat.parseOrInvalid("  "));
        assertEquals(0L, CoinFormat.parseOrInvalid("."));
        for (String bad : new String[] {null, "-5", "12a", "1,5", "99999999999999999999"}) {
            assertEquals(-1L, CoinFormat.parseOrInvalid(bad), bad);
        }
    }
}
