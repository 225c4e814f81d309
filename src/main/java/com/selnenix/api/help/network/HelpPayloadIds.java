/*
 * Builds the payload type identifiers for the help networking records, all under one shared
 * namespace, so each record's TYPE points at an instance created here.
 */
package com.selnenix.api.help.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class HelpPayloadIds {

    public static final String NAMESPACE = "vanilla";

    public static final CustomPacketPayload.Type<OpenHelpScreenPayload> OPEN_HELP = type("open_help_screen");

    public static final CustomPacketPayload.Type<ServerRolePayload> SERVER_ROLE = type("server_role");

    private HelpPayloadIds() {
    }

    /**
     * Wraps a namespace-plus-path identifier in a payload type, with the type parameter taken from
     * the constant it is assigned to; for example, OPEN_HELP becomes vanilla:open_help_screen.
     */
    private static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> type(String path) {
        return new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(NAMESPACE, path));
    }
}
