/*
 * Registers every housing payload codec with Fabric's play-phase payload registry. Screens and
 * data the server pushes are registered clientbound, and requests the player sends are registered
 * serverbound. registerPlay keeps a static flag, so only the first call registers anything and
 * later calls return at once. Each payload's TYPE comes from HousingPayloadIds, and its CODEC
 * defines the byte layout.
 */
package com.selnenix.api.housing.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * One-stop registration for every housing custom payload in the play phase.
 */
public final class HousingPayloadTypes {

    /** Idempotent so repeated calls don't double-register. */
    private static boolean playRegistered;

    /**
     * No instances are made; the only state is the static flag.
     */
    private HousingPayloadTypes() {
    }

    /**
     * Each type is registered once, in the direction it travels. A second registration of the same
     * type in one direction would be rejected by Fabric's registry, and the flag prevents that.
     */
    public static void registerPlay() {
        if (playRegistered) {
            return;
        }
        // The flag is set before any registration, so if one of the calls below throws, later
        // calls still return early instead of retrying.
        playRegistered = true;

        // The direction must match the sender. A payload registered only clientbound cannot be
        // sent by the client, and one registered only serverbound cannot be sent by the server.
        PayloadTypeRegistry.clientboundPlay()
                .register(OpenPublishScreenPayload.TYPE, OpenPublishScreenPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay()
                .register(PublishSpotPayload.TYPE, PublishSpotPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay()
                .register(OpenEditSpotPayload.TYPE, OpenEditSpotPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay()
                .register(UpdateSpotPayload.TYPE, UpdateSpotPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay()
                .register(OpenBuyScreenPayload.TYPE, OpenBuyScreenPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay()
                .register(BuySpotPayload.TYPE, BuySpotPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay()
                .register(InspectMarkerPayload.TYPE, InspectMarkerPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay()
                .register(SpotMarkersPayload.TYPE, SpotMarkersPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay()
                .register(OwnedPlotsPayload.TYPE, OwnedPlotsPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay()
                .register(SelectionPreviewPayload.TYPE, SelectionPreviewPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay()
                .register(RequestManageMenuPayload.TYPE, RequestManageMenuPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay()
                .register(RequestManageHerePayload.TYPE, RequestManageHerePayload.CODEC);
        PayloadTypeRegistry.clientboundPlay()
                .register(OpenManageScreenPayload.TYPE, OpenManageScreenPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay()
                .register(ListResalePayload.TYPE, ListResalePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay()
                .register(UnlistResalePayload.TYPE, UnlistResalePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay()
                .register(RequestPermissionsPayload.TYPE, RequestPermissionsPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay()
                .register(OpenPermissionsPayload.TYPE, OpenPermissionsPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay()
                .register(SavePermissionsPayload.TYPE, SavePermissionsPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay()
                .register(SetHouseTpPayload.TYPE, SetHouseTpPayload.CODEC);
    }
}
