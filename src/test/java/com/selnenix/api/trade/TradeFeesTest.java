/*
 * Pins TradeFees: the fee is 1 percent rounded down, so 150 gives 1 and a net of 149, and 99 gives
 * 0; zero and negative amounts give 0 for both.
 */
package com.selnenix.api.trade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TradeFeesTest {

    @Test
    void feeIsOnePercentRoundedDownAndNetIsTheRest() {
        assertEquals(1L, TradeFees.feeOf(150L));
        assertEquals(149L, TradeFees.netOf(150L));
        assertEquals(0L, TradeFees.feeOf(99L));
        assertEquals(99L, TradeFees.netOf(99L));
        assertEquals(100L, TradeFees.feeOf(10_000L));
        assertEquals(9_900L, TradeFees.netOf(10_000L));
        assertEquals(0L, TradeFees.feeOf(0L));
        assertEquals(0L, TradeFees.feeOf(-500L));
        assertEquals(0L, TradeFees.netOf(-500L));
    }
}
