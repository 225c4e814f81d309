package com.selnenix.api.trade;

/**
 * Fee math for live trades.
 *
 * <p>{@link #PERCENT} is taken from each party's coin offer (see {@link #feeOf}).
 */
public final class TradeFees {

	/** Live trade: percentage taken from coins offered into a trade. */
	public static final int PERCENT = 1;

	private TradeFees() {}

	/** Fee skimmed from a coin offer of {@code coins}. */
	public static long feeOf(long coins) {
		if (coins <= 0L) return 0L;
		// Integer division rounds down: 150 coins gives a fee of 1, and any offer under 100 coins
		// pays nothing.
		return Math.max(0L, coins * PERCENT / 100L);
	}

	/** Coins actually delivered after the fee. */
	public static long netOf(long coins) {
		// For example, netOf(150) = 149. Zero or negative offers give 0.
		return Math.max(0L, coins - feeOf(coins));
	}
}
