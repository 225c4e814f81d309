/*
 * Carries a create-category request (name, icon item id and top-row flag), the same values
 * ShopService.createCategory takes. The codec encodes them in a fixed order.
 */
package com.selnenix.api.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ShopCreateCategoryPayload(String name, String iconItemId, boolean topRow) implements CustomPacketPayload {

    public static final Type<ShopCreateCategoryPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_create_category"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ShopCreateCategoryPayload> CODEC =
            StreamCodec.of(ShopCreateCategoryPayload::write, ShopCreateCategoryPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, ShopCreateCategoryPayload p) {
        // Names are limited to 48 characters, below the 64 allowed for titles in
        // ShopCategoriesPayload, so a name sent this way fits that payload's limit.
        buf.writeUtf(p.name(), 48);
        buf.writeUtf(p.iconItemId(), 128);
        buf.writeBoolean(p.topRow());
    }

    private static ShopCreateCategoryPayload read(RegistryFriendlyByteBuf buf) {
        return new ShopCreateCategoryPayload(buf.readUtf(48), buf.readUtf(128), buf.readBoolean());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
