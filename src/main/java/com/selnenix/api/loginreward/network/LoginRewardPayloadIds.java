/*
 * Holds the three login-reward payload types, each id built under one shared namespace. The
 * payload records point their TYPE fields here, so the ids are defined in one place.
 */
package com.selnenix.api.loginreward.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class LoginRewardPayloadIds {
    private LoginRewardPayloadIds() {}

    public static final String NAMESPACE = "vanilla-loginreward";

    public static final CustomPacketPayload.Type<RequestLoginRewardPayload> REQUEST = type("request");
    public static final CustomPacketPayload.Type<ClaimLoginRewardPayload> CLAIM = type("claim");
    public static final CustomPacketPayload.Type<OpenLoginRewardPayload> OPEN = type("open");

    /**
     * T is inferred from the field being assigned, so one helper yields each differently typed
     * constant.
     */
    private static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> type(String path) {
        return new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(NAMESPACE, path));
    }
}
