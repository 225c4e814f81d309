/*
 * Registers the hello payload's codec for serverbound play traffic.
 */
package com.selnenix.api.client.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class ClientGatePayloadTypes {

    private static boolean registered;

    private ClientGatePayloadTypes() {
    }

    public static void registerPlay() {
        if (registered) {
            return;
        }
        // The flag is set before registering, so a second call returns early instead of
        // registering the type twice.
        registered = true;
        PayloadTypeRegistry.serverboundPlay().register(ClientHelloPayload.TYPE, ClientHelloPayload.CODEC);
    }
}
