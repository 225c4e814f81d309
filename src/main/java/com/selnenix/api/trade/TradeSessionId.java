package com.selnenix.api.trade;

import java.util.UUID;

/**
 * Handle for one player-to-player trade session.
 *
 * <p>An immutable value; create instances via {@link #random()} or {@link #of(UUID)}.
 */
public record TradeSessionId(UUID value) {

	/**
	 * Equality and hashing follow the wrapped UUID, as for any record.
	 */
	public static TradeSessionId of(UUID value) {
		return new TradeSessionId(value);
	}

	/**
	 * A random UUID, so new ids need no shared counter.
	 */
	public static TradeSessionId random() {
		return new TradeSessionId(UUID.randomUUID());
	}
}
