/*
 * Defines the three duel packet types under the vanilla-duel namespace, one for each payload
 * record. Each payload's TYPE field points here, and DuelPayloadTypes registers them with their
 * codecs.
 */
package com.selnenix.api.duel.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class DuelPayloadIds {

    public static final String NAMESPACE = "vanilla-duel";

    public static final CustomPacketPayload.Type<DuelRequestPayload> REQUEST = type("duel_request");
    public static final CustomPacketPayload.Type<DuelInviteResponsePayload> INVITE_RESPONSE = type("duel_invite_response");
    public static final CustomPacketPayload.Type<DuelHudPayload> HUD = type("duel_hud");

    private DuelPayloadIds() {
    }

    /**
     * The generic helper gives each constant the payload type of the field it is assigned to.
     */
    private static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> type(String path) {
        return new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(NAMESPACE, path));
    }
}
