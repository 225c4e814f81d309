/*
 * Carries an add-listing request (item id, buy price and category id) as a custom network payload.
 * The codec writes and reads the three fields in one fixed order.
 */
package com.selnenix.api.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ShopAddListingPayload(String itemId, long buyPrice, int categoryId) implements CustomPacketPayload {

    public static final Type<ShopAddListingPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_add_listing"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ShopAddListingPayload> CODEC =
            StreamCodec.of(ShopAddListingPayload::write, ShopAddListingPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, ShopAddListingPayload p) {
        // The item id is capped at 128 characters and read uses the same cap. Fields must be read
        // in the order they were written, or the values shift.
        buf.writeUtf(p.itemId(), 128);
        buf.writeVarLong(p.buyPrice());
        buf.writeVarInt(p.categoryId());
    }

    private static ShopAddListingPayload read(RegistryFriendlyByteBuf buf) {
        return new ShopAddListingPayload(buf.readUtf(128), buf.readVarLong(), buf.readVarInt());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
