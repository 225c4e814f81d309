/*
 * A save request for shop edits that has no fields. The codec writes nothing and read always
 * builds a fresh instance, so the packet's type identifier is the whole message.
 */
package com.selnenix.api.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Tahrirlarni saqlash so'rovi (ma'lumotsiz). */
public record ShopSaveEditPayload() implements CustomPacketPayload {

    public static final Type<ShopSaveEditPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_save_edit"));

    /**
     * Nothing is written, so decoding consumes no bytes and the read side cannot fail on content.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopSaveEditPayload> CODEC =
            StreamCodec.of((buf, payload) -> {}, buf -> new ShopSaveEditPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
