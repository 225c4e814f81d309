package com.selnenix.api.trade;

import java.util.UUID;

import net.minecraft.world.SimpleContainer;

/**
 * Read-only view of the trade session that backs a trade menu.
 *
 * <p>Gives menu handlers access to the shared session container, both party UUIDs, and the
 * per-player {@link TradeSessionStatus}.
 */
public interface TradeSessionView {

	/** The shared container holding both parties' offers. */
	SimpleContainer container();

	/**
	 * In the trade menu, side A's offer uses container slots 0-11 and side B's uses 12-23.
	 */
	UUID playerA();

	UUID playerB();

	/** True when {@code playerUuid} is side A of the session. */
	boolean isPlayerA(UUID playerUuid);

	/** Status of the given player within the session. */
	TradeSessionStatus statusOf(UUID playerUuid);

	/** True once the session has reached a terminal outcome. */
	boolean isTerminal();
}
