/*
 * Registers the balance payload codec for server-to-client play packets.
 */
package com.selnenix.api.economy.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class EconomyPayloadTypes {

    private static boolean playRegistered;

    private EconomyPayloadTypes() {}

    public static void registerPlay() {
        // Repeated calls return here, so the type is registered at most once.
        if (playRegistered) return;
        playRegistered = true;
        PayloadTypeRegistry.clientboundPlay().register(BalanceUpdatePayload.TYPE, BalanceUpdatePayload.CODEC);
    }
}
