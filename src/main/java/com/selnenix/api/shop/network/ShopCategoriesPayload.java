/*
 * Sends the shop's category list in one payload: a count, then each category's id, title, icon
 * item id and two flags. read rebuilds the list in the same order, so any change to write must be
 * mirrored in read.
 */
package com.selnenix.api.shop.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Server → client category metadata for the shop menu. */
public record ShopCategoriesPayload(List<CategoryMeta> categories) implements CustomPacketPayload {

    public static final Type<ShopCategoriesPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_categories"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ShopCategoriesPayload> CODEC =
            StreamCodec.of(ShopCategoriesPayload::write, ShopCategoriesPayload::read);

    public record CategoryMeta(int id, String title, String iconItemId, boolean topRow, boolean search) {
    }

    private static void write(RegistryFriendlyByteBuf buf, ShopCategoriesPayload p) {
        // The count goes first so read knows how many entries follow. For example, two categories
        // give the count 2 and then two blocks of five fields.
        buf.writeVarInt(p.categories().size());
        for (CategoryMeta meta : p.categories()) {
            buf.writeVarInt(meta.id());
            // Titles are limited to 64 characters and icon ids to 128, and the matching readUtf
            // calls use the same limits.
            buf.writeUtf(meta.title(), 64);
            buf.writeUtf(meta.iconItemId(), 128);
            buf.writeBoolean(meta.topRow());
            buf.writeBoolean(meta.search());
        }
    }

    private static ShopCategoriesPayload read(RegistryFriendlyByteBuf buf) {
        int n = buf.readVarInt();
        List<CategoryMeta> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            // Java evaluates arguments left to right, so the constructor consumes the fields in
            // the order write emitted them.
            list.add(new CategoryMeta(
                    buf.readVarInt(),
                    buf.readUtf(64),
                    buf.readUtf(128),
                    buf.readBoolean(),
                    buf.readBoolean()));
        }
        return new ShopCategoriesPayload(list);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
