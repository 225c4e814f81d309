package com.selnenix.api.trade;

/**
 * A player's trade offer; {@code coins} is the coin amount offered.
 */
public record TradeOffer(long coins) {

	/** Number of item stacks a player may put into one trade offer. */
	public static final int ITEM_SLOT_COUNT = 12;

	/** An offer with no coins. */
	public static TradeOffer empty() {
		// Coins only; this record carries no item stacks, so an empty offer is just zero coins.
		return new TradeOffer(0L);
	}
}
