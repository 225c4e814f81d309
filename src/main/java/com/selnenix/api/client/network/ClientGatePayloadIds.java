/*
 * Builds packet type identifiers for the client gate under one namespace. The private helper pairs
 * that namespace with a path, so every type shares the same prefix and differs only by path.
 */
package com.selnenix.api.client.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class ClientGatePayloadIds {

    public static final String NAMESPACE = "vanilla-core";

    public static final CustomPacketPayload.Type<ClientHelloPayload> HELLO = type("client_hello");

    private ClientGatePayloadIds() {
    }

    private static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> type(String path) {
        return new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(NAMESPACE, path));
    }
}
