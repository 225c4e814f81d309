/*
 * Registers duel codecs for play traffic, with request and invite response as serverbound and HUD
 * as clientbound.
 */
package com.selnenix.api.duel.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class DuelPayloadTypes {

    private static boolean playRegistered;

    private DuelPayloadTypes() {
    }

    public static void registerPlay() {
        if (playRegistered) {
            return;
        }
        // A static flag set before registering makes repeated calls return early.
        playRegistered = true;
        PayloadTypeRegistry.serverboundPlay().register(DuelRequestPayload.TYPE, DuelRequestPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(DuelInviteResponsePayload.TYPE, DuelInviteResponsePayload.CODEC);
        // Only the HUD payload travels from server to client.
        PayloadTypeRegistry.clientboundPlay().register(DuelHudPayload.TYPE, DuelHudPayload.CODEC);
    }
}
