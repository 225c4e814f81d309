/*
 * Registers both help payloads as clientbound play-phase packets with Fabric's payload registry,
 * so the server can send them and the client can decode them.
 */
package com.selnenix.api.help.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class HelpPayloadTypes {

    /**
     * Static guard shared by every caller for the life of the class.
     */
    private static boolean playRegistered;

    private HelpPayloadTypes() {
    }

    public static void registerPlay() {
        if (playRegistered) {
            return;
        }
        // The flag is set before registering, so every later call returns at the check above.
        playRegistered = true;
        PayloadTypeRegistry.clientboundPlay().register(OpenHelpScreenPayload.TYPE, OpenHelpScreenPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ServerRolePayload.TYPE, ServerRolePayload.CODEC);
    }
}
