/*
 * Carries a single long holding the total collected from selling, encoded as one fixed-width long.
 */
package com.selnenix.api.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Sotuvdan yig'ilgan umumiy tushum. */
public record ShopSellTotalPayload(long total) implements CustomPacketPayload {

    public static final Type<ShopSellTotalPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_sell_total"));

    /**
     * writeLong always takes 8 bytes whatever the value, and readLong must match it; switching
     * either side to a var-length form would break decoding.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopSellTotalPayload> CODEC = StreamCodec.of(
            (buf, payload) -> buf.writeLong(payload.total()),
            buf -> new ShopSellTotalPayload(buf.readLong()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
