/*
 * A single-flag payload that says whether a checkout is a sale or a purchase. The codec writes and
 * reads just that one boolean.
 */
package com.selnenix.api.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ShopCheckoutPayload(boolean selling) implements CustomPacketPayload {

    public static final Type<ShopCheckoutPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_checkout"));

    /**
     * Inline lambdas stand in for separate write and read helpers because only one field is
     * encoded.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopCheckoutPayload> CODEC =
            StreamCodec.of(
                    (buf, p) -> buf.writeBoolean(p.selling()),
                    buf -> new ShopCheckoutPayload(buf.readBoolean()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
