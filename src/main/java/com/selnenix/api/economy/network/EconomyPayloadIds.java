/*
 * Holds the payload type identifiers for the economy network channel, each built under NAMESPACE
 * by the private type helper.
 */
package com.selnenix.api.economy.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class EconomyPayloadIds {

    public static final String NAMESPACE = "vanilla-economy";

    /** Serveur -> client : solde d'un joueur. */
    public static final CustomPacketPayload.Type<BalanceUpdatePayload> BALANCE_UPDATE = type("balance_update");

    private EconomyPayloadIds() {}

    private static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> type(String id) {
        // For example, "balance_update" gives the identifier vanilla-economy:balance_update.
        return new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(NAMESPACE, id));
    }
}
