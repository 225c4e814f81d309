/*
 * Registers each trade payload's type and codec with the Fabric payload registry for the play
 * phase. Six types go serverbound and six go clientbound, and TradeCancelPayload is in both lists.
 * A static flag turns every call after the first into a no-op.
 */
package com.selnenix.api.trade.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class TradePayloadTypes {
	/**
	 * This flag is set on the first registerPlay call and never cleared, so the registration block
	 * runs at most once per class load.
	 */
	private static boolean playRegistered;

	private TradePayloadTypes() {
	}

	public static void registerPlay() {
		if (playRegistered) {
			return;
		}
		// The flag is set before any register call, so if one throws, later calls still return
		// early and the remaining types stay unregistered.
		playRegistered = true;
		PayloadTypeRegistry.serverboundPlay().register(TradeRequestPayload.TYPE, TradeRequestPayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(TradeInviteResponsePayload.TYPE, TradeInviteResponsePayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(TradeCoinOfferPayload.TYPE, TradeCoinOfferPayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(TradeConfirmPayload.TYPE, TradeConfirmPayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(TradeSendPayload.TYPE, TradeSendPayload.CODEC);
		PayloadTypeRegistry.serverboundPlay().register(TradeCancelPayload.TYPE, TradeCancelPayload.CODEC);

		PayloadTypeRegistry.clientboundPlay().register(TradeInvitePayload.TYPE, TradeInvitePayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(TradeOpenPayload.TYPE, TradeOpenPayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(TradeCoinUpdatePayload.TYPE, TradeCoinUpdatePayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(TradeStatusPayload.TYPE, TradeStatusPayload.CODEC);
		// Cancel is registered in both directions with the same codec, so either side can send it.
		PayloadTypeRegistry.clientboundPlay().register(TradeCancelPayload.TYPE, TradeCancelPayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(TradeCompletePayload.TYPE, TradeCompletePayload.CODEC);
	}
}
