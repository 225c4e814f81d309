package com.selnenix.api.housing.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Central registry of housing custom payload ids.
 */
public final class HousingPayloadIds {

    /**
     * Namespace for every housing channel id. Client and server must use exactly the same value,
     * and changing it renames every channel at once. Hyphens are legal in an id namespace.
     */
    public static final String NAMESPACE = "vanilla-housing";

    // ---------------- Publish flow ----------------
    /** S2C: opens the publish GUI on the client. */
    public static final CustomPacketPayload.Type<OpenPublishScreenPayload> OPEN_PUBLISH = type("open_publish");
    /** Client → server: confirm the publish details (name/price/icon). */
    public static final CustomPacketPayload.Type<PublishSpotPayload> PUBLISH = type("publish");

    // ---------------- Edit flow ----------------
    /** S2C: opens the edit GUI with current data. */
    public static final CustomPacketPayload.Type<OpenEditSpotPayload> OPEN_EDIT = type("open_edit");
    /** Client → server: save edited spot data. */
    public static final CustomPacketPayload.Type<UpdateSpotPayload> UPDATE = type("update");

    // ---------------- Buy flow ----------------
    /** S2C: opens the buy GUI with listing info. */
    public static final CustomPacketPayload.Type<OpenBuyScreenPayload> OPEN_BUY = type("open_buy");
    /** Client → server: confirm the purchase. */
    public static final CustomPacketPayload.Type<BuySpotPayload> BUY = type("buy");

    // ---------------- Marker inspect ----------------
    /** Client → server: player inspects a marker. */
    public static final CustomPacketPayload.Type<InspectMarkerPayload> INSPECT = type("inspect");

    // ---------------- Markers ----------------
    /** Server → client: spot markers. */
    public static final CustomPacketPayload.Type<SpotMarkersPayload> MARKERS = type("markers");

    // ---------------- Owned-plots overview ----------------
    /** Server → client: the player's own plots. */
    public static final CustomPacketPayload.Type<OwnedPlotsPayload> OWNED_PLOTS = type("owned_plots");

    // ---------------- selection preview ----------------
    /** Server → client: selection preview. */
    public static final CustomPacketPayload.Type<SelectionPreviewPayload> SELECTION = type("selection");

    // ---------------- In-game manage menu ----------------
    /** C2S: request the manage menu. */
    public static final CustomPacketPayload.Type<RequestManageMenuPayload> REQUEST_MANAGE = type("request_manage");
    /** C2S: open the manage menu for the plot the player is standing in. */
    public static final CustomPacketPayload.Type<RequestManageHerePayload> REQUEST_MANAGE_HERE = type("request_manage_here");
    /** S2C: unified manage screen. */
    public static final CustomPacketPayload.Type<OpenManageScreenPayload> OPEN_MANAGE = type("open_manage");
    /** C2S: put the plot up for resale at a price. */
    public static final CustomPacketPayload.Type<ListResalePayload> LIST_RESALE = type("list_resale");
    /** C2S: take the plot off the market. */
    public static final CustomPacketPayload.Type<UnlistResalePayload> UNLIST_RESALE = type("unlist_resale");
    /** C2S: the permissions page asks for the current list. */
    public static final CustomPacketPayload.Type<RequestPermissionsPayload> REQUEST_PERMISSIONS = type("request_permissions");
    /** S2C: permissions page data. */
    public static final CustomPacketPayload.Type<OpenPermissionsPayload> OPEN_PERMISSIONS = type("open_permissions");
    /** C2S: save the permission list. */
    public static final CustomPacketPayload.Type<SavePermissionsPayload> SAVE_PERMISSIONS = type("save_permissions");
    /** C2S: set a housing teleport point. */
    public static final CustomPacketPayload.Type<SetHouseTpPayload> SET_HOUSE_TP = type("set_house_tp");

    /**
     * Holds constants only and is never instantiated.
     */
    private HousingPayloadIds() {
    }

    /**
     * The type argument is inferred from the field being assigned, so that field's declared
     * payload class is the only link between a name and its record. Each name is the channel a
     * payload travels on, so names must stay unique.
     */
    private static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> type(String name) {
        // For example, type("open_edit") gives vanilla-housing:open_edit. The path may only use
        // lowercase letters, digits and _ - . /, otherwise construction throws while this class
        // initializes.
        return new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(NAMESPACE, name));
    }
}
