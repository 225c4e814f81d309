/*
 * Registers the login-reward payload codecs with Fabric: request and claim as serverbound, open as
 * clientbound.
 */
package com.selnenix.api.loginreward.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class LoginRewardPayloadTypes {
    private LoginRewardPayloadTypes() {}

    private static boolean playRegistered;

    public static void registerPlay() {
        // The flag is set before registering, so every call after the first returns at once.
        if (playRegistered) return;
        playRegistered = true;
        PayloadTypeRegistry.serverboundPlay().register(RequestLoginRewardPayload.TYPE, RequestLoginRewardPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ClaimLoginRewardPayload.TYPE, ClaimLoginRewardPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(OpenLoginRewardPayload.TYPE, OpenLoginRewardPayload.CODEC);
    }
}
