/*
 * Holds one identifier, vanilla-trade:invite_action, as a shared constant that callers can refer
 * to instead of rebuilding it.
 */
package com.selnenix.api.trade.network;

import net.minecraft.resources.Identifier;

public final class TradeClickIds {
	public static final Identifier INVITE_ACTION = Identifier.fromNamespaceAndPath("vanilla-trade", "invite_action");

	private TradeClickIds() {
	}
}
