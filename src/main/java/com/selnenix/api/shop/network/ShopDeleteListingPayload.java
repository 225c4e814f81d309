/*
 * Carries the id of a listing to delete as a single VarInt, the same value
 * ShopService.deleteListing takes. Its codec has one field, so write and read mirror each other
 * trivially.
 */
package com.selnenix.api.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ShopDeleteListingPayload(int listingId) implements CustomPacketPayload {

    public static final Type<ShopDeleteListingPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_delete_listing"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ShopDeleteListingPayload> CODEC =
            StreamCodec.of(ShopDeleteListingPayload::write, ShopDeleteListingPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, ShopDeleteListingPayload p) {
        // A VarInt keeps small ids short on the wire. Ids from 0 to 127 take one byte, while any
        // negative id takes five.
        buf.writeVarInt(p.listingId());
    }

    private static ShopDeleteListingPayload read(RegistryFriendlyByteBuf buf) {
        return new ShopDeleteListingPayload(buf.readVarInt());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
