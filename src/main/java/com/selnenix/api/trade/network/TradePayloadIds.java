/*
 * Defines the payload type keys for all eleven trade messages, each an identifier under the
 * vanilla-trade namespace built by the private type helper. Each payload record points its TYPE at
 * one of these constants, and TradePayloadTypes pairs those with codecs.
 */
package com.selnenix.api.trade.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload.Type;
import net.minecraft.resources.Identifier;

public final class TradePayloadIds {
	/**
	 * NAMESPACE is a compile-time constant, so it is already set when the type fields below call
	 * type() during class initialization.
	 */
	public static final String NAMESPACE = "vanilla-trade";
	public static final Type<TradeRequestPayload> REQUEST = type("trade_request");
	public static final Type<TradeInvitePayload> INVITE = type("trade_invite");
	public static final Type<TradeInviteResponsePayload> INVITE_RESPONSE = type("trade_invite_response");
	public static final Type<TradeOpenPayload> OPEN = type("trade_open");
	public static final Type<TradeCoinOfferPayload> COIN_OFFER = type("trade_coin_offer");
	public static final Type<TradeCoinUpdatePayload> COIN_UPDATE = type("trade_coin_update");
	public static final Type<TradeStatusPayload> STATUS = type("trade_status");
	public static final Type<TradeSendPayload> SEND = type("trade_send");
	public static final Type<TradeConfirmPayload> CONFIRM = type("trade_confirm");
	public static final Type<TradeCancelPayload> CANCEL = type("trade_cancel");
	public static final Type<TradeCompletePayload> COMPLETE = type("trade_complete");

	private TradePayloadIds() {
	}

	private static <T extends CustomPacketPayload> Type<T> type(String path) {
		// T is inferred from the field being assigned, so for example REQUEST becomes a
		// Type<TradeRequestPayload> for vanilla-trade:trade_request.
		return new Type<>(Identifier.fromNamespaceAndPath(NAMESPACE, path));
	}
}
