/*
 * Server-to-client list of the player's own plots, each with an id, a name and min/max X/Z bounds.
 * write prefixes a VarInt count and then emits one fixed-layout entry per plot. read mirrors that
 * layout and wraps the result in an unmodifiable list, with CODEC binding the two under
 * HousingPayloadIds.OWNED_PLOTS.
 */
package com.selnenix.api.housing.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * S2C: the player's own plots and their bounding boxes.
 */
public record OwnedPlotsPayload(List<Plot> plots) implements CustomPacketPayload {

    public static final Type<OwnedPlotsPayload> TYPE = HousingPayloadIds.OWNED_PLOTS;

    /** One owned plot: id, display name and its bounding box. */
    public record Plot(int id, String name, int minX, int minZ, int maxX, int maxZ) {
    }

    public static final StreamCodec<RegistryFriendlyByteBuf, OwnedPlotsPayload> CODEC =
            StreamCodec.of(OwnedPlotsPayload::write, OwnedPlotsPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, OwnedPlotsPayload p) {
        // The count goes first, so the reader knows how many entries follow. Zero plots encode as
        // that one byte alone.
        buf.writeVarInt(p.plots.size());
        for (Plot pl : p.plots) {
            buf.writeVarInt(pl.id);
            // Plot names are capped at 48 characters; a longer name fails to encode, and read uses
            // the same cap.
            buf.writeUtf(pl.name, 48);
            buf.writeVarInt(pl.minX);
            buf.writeVarInt(pl.minZ);
            buf.writeVarInt(pl.maxX);
            buf.writeVarInt(pl.maxZ);
        }
    }

    private static OwnedPlotsPayload read(RegistryFriendlyByteBuf buf) {
        int n = buf.readVarInt();
        // n sizes the list up front and bounds the loop, so exactly n entries are decoded.
        List<Plot> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            list.add(new Plot(buf.readVarInt(), buf.readUtf(48),
                    buf.readVarInt(), buf.readVarInt(), buf.readVarInt(), buf.readVarInt()));
        }
        // List.copyOf makes the decoded list unmodifiable for whoever handles the payload.
        return new OwnedPlotsPayload(List.copyOf(list));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
