/*
 * Holds the payload types of the party channel, each an identifier in the vanilla-party namespace
 * with its own path; the payload records take their TYPE from here.
 */
package com.selnenix.api.party.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Identificadores de payloads de party en el canal {@code vanilla-party}.
 */
public final class PartyPayloadIds {

    public static final String NAMESPACE = "vanilla-party";

    public static final CustomPacketPayload.Type<PartyInviteRequestPayload> INVITE_REQUEST =
            type("party_invite_request");

    public static final CustomPacketPayload.Type<PartyInviteResponsePayload> INVITE_RESPONSE =
            type("party_invite_response");

    public static final CustomPacketPayload.Type<PartyHudPayload> HUD_SNAPSHOT =
            type("party_hud");

    private PartyPayloadIds() {
    }

    /**
     * The type parameter is inferred from the field being assigned, so one helper serves every
     * payload class.
     */
    private static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> type(String path) {
        return new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(NAMESPACE, path));
    }
}
