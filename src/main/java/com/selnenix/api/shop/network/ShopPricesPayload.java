/*
 * Carries the shop's per-item price list from one side to the other as a custom network payload.
 * CODEC hands off to write and read, which must keep the same field order: the entry count, then
 * for each entry the item id, both enabled flags, both prices and both lot sizes. A disabled
 * side's price is sent as zero. Lot sizes are raised to at least 1 on both write and read, so a
 * decoded entry never holds a lot of zero or below.
 */
package com.selnenix.api.shop.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Narxlar ro'yxati (sotish / sotib olish). */
public record ShopPricesPayload(List<Entry> entries) implements CustomPacketPayload {

    public static final Type<ShopPricesPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_prices"));

    /**
     * @param buyPrice   bir lot uchun sotib olish narxi
     * @param sellPrice  bir lot uchun sotish narxi
     * @param buyEnabled sotib olish mumkinmi
     * @param sellEnabled sotish mumkinmi
     * @param buyLotSize  sotib olish lotidagi dona soni
     * @param sellLotSize sotish lotidagi dona soni
     */
    public record Entry(String itemId, long buyPrice, long sellPrice,
                        boolean buyEnabled, boolean sellEnabled,
                        int buyLotSize, int sellLotSize) {}

    /**
     * Both lambdas only delegate, so any change to the wire layout has to be made in write and
     * read together.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopPricesPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf));

    private static void write(RegistryFriendlyByteBuf buf, ShopPricesPayload payload) {
        // The count goes first so read can size its list and loop exactly that many times; an
        // empty list is encoded as just this zero.
        buf.writeVarInt(payload.entries.size());
        for (Entry entry : payload.entries) {
            // Item ids are capped at 128 characters here and in readUtf(128), so both sides agree
            // on the limit and a longer id fails to encode.
            buf.writeUtf(entry.itemId(), 128);
            buf.writeBoolean(entry.buyEnabled());
            buf.writeBoolean(entry.sellEnabled());
            // The price of a disabled side is replaced by 0, e.g. buyEnabled false with buyPrice
            // 500 arrives as buyPrice 0 with buyEnabled false.
            buf.writeVarLong(entry.buyEnabled() ? entry.buyPrice() : 0L);
            buf.writeVarLong(entry.sellEnabled() ? entry.sellPrice() : 0L);
            // A lot size of 0 or less is sent as 1, e.g. sellLotSize -3 goes out as 1.
            buf.writeVarInt(Math.max(1, entry.buyLotSize()));
            buf.writeVarInt(Math.max(1, entry.sellLotSize()));
        }
    }

    private static ShopPricesPayload read(RegistryFriendlyByteBuf buf) {
        int size = buf.readVarInt();
        List<Entry> entries = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            String itemId = buf.readUtf(128);
            boolean buyEnabled = buf.readBoolean();
            boolean sellEnabled = buf.readBoolean();
            long buy = buf.readVarLong();
            long sell = buf.readVarLong();
            // Clamped again on read, so a packet that carries a lot of 0 from any sender still
            // decodes to 1.
            int buyLot = Math.max(1, buf.readVarInt());
            int sellLot = Math.max(1, buf.readVarInt());
            entries.add(new Entry(itemId, buy, sell, buyEnabled, sellEnabled, buyLot, sellLot));
        }
        return new ShopPricesPayload(entries);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
