/*
 * Requests a new buy price for one listing, identified by an int id. The payload encodes the id as
 * a VarInt followed by the price as a VarLong, and read takes them back in that order.
 */
package com.selnenix.api.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Listing narxini o'zgartirish. */
public record ShopUpdatePricePayload(int listingId, long buyPrice) implements CustomPacketPayload {

    public static final Type<ShopUpdatePricePayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_update_price"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ShopUpdatePricePayload> CODEC = StreamCodec.of(
            (buf, p) -> write(buf, p),
            buf -> read(buf));

    /**
     * The id goes first and the price second, and read must consume them in exactly this order.
     */
    private static void write(RegistryFriendlyByteBuf buf, ShopUpdatePricePayload p) {
        buf.writeVarInt(p.listingId());
        buf.writeVarLong(p.buyPrice());
    }

    private static ShopUpdatePricePayload read(RegistryFriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so readVarInt takes the listing id
        // before readVarLong takes the price, which matches write.
        return new ShopUpdatePricePayload(buf.readVarInt(), buf.readVarLong());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
