/*
 * Registers the party payload codecs with Fabric's play-phase registry, two serverbound and one
 * clientbound, then registers the social payloads too.
 */
package com.selnenix.api.party.network;

import com.selnenix.api.social.network.SocialPayloadTypes;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Registro de payloads de party para canal play.
 */
public final class PartyPayloadTypes {

    private static boolean playRegistered;

    private PartyPayloadTypes() {
    }

    public static void registerPlay() {
        if (playRegistered) {
            return;
        }
        // The flag is set before registering, so later calls return at once and no type is
        // registered twice.
        playRegistered = true;
        PayloadTypeRegistry.serverboundPlay().register(
                PartyInviteRequestPayload.TYPE,
                PartyInviteRequestPayload.CODEC
        );
        PayloadTypeRegistry.serverboundPlay().register(
                PartyInviteResponsePayload.TYPE,
                PartyInviteResponsePayload.CODEC
        );
        PayloadTypeRegistry.clientboundPlay().register(
                PartyHudPayload.TYPE,
                PartyHudPayload.CODEC
        );
        // Social registration runs inside the same guard.
        SocialPayloadTypes.registerPlay();
    }
}
