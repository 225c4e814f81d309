/*
 * Carries a shop search string as a payload. Encoding and decoding both cap it at 64 characters.
 */
package com.selnenix.api.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Do'kon qidiruv so'rovi matni (ko'pi bilan 64 belgi). */
public record ShopSearchPayload(String query) implements CustomPacketPayload {

    public static final Type<ShopSearchPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_search"));

    /**
     * The same 64 limit is used on both sides, so a query longer than 64 characters fails to
     * encode, and an incoming string over that length is rejected on read.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopSearchPayload> CODEC = StreamCodec.of(
            (buf, payload) -> buf.writeUtf(payload.query(), 64),
            buf -> new ShopSearchPayload(buf.readUtf(64)));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
