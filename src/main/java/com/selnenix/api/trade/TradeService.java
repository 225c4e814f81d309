package com.selnenix.api.trade;

import java.util.Optional;
import java.util.UUID;

/**
 * Public trade capability for other mods.
 */
public interface TradeService {

	/** True while the player is in a trade. */
	boolean inTrade(UUID playerUuid);

	/** Status of the player's current trade, if any. */
	Optional<TradeSessionStatus> sessionStatus(UUID playerUuid);

	/**
	 * Force-closes any trade for this player.
	 *
	 * @return {@code true} if a trade was cancelled.
	 */
	boolean forceCancel(UUID playerUuid);
}
