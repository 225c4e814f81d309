package com.selnenix.api.trade;

/**
 * Stage of a trade session.
 */
public enum TradeSessionStatus {
	/**
	 * Only COMPLETE and CANCELLED are marked terminal; the client-side menu view always reports
	 * ACTIVE.
	 */
	PENDING,
	ACTIVE,
	CONFIRMED,
	SENT,
	/** Terminal: trade completed. */
	COMPLETE,
	/** Terminal: cancelled before completion. */
	CANCELLED
}
