/*
 * Clientbound state of the login-reward board: availability, texts, day counters, whether a claim
 * is allowed today, and one reward slot per day. The codec always sends exactly 20 slots, padding
 * or cutting the list. It also passes enchantments and potion ids through their sanitize methods
 * on both write and read. claimableDay and slot give 1-based day access over the same list.
 */
package com.selnenix.api.loginreward.network;

import com.selnenix.api.loginreward.LoginRewardEnchantments;
import com.selnenix.api.loginreward.LoginRewardPotions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record OpenLoginRewardPayload(
        boolean available,
        String title,
        String description,
        int daysLeft,
        int claimedCount,
        boolean canClaimToday,
        List<Slot> slots
) implements CustomPacketPayload {

    /**
     * Slot("", 1) serves throughout as the filler for missing days; the shorter constructors
     * default to no enchantments and an empty potion.
     */
    public record Slot(String itemId, int amount, List<LoginRewardEnchantments.Spec> enchantments, String potion) {
        public Slot(String itemId, int amount) {
            this(itemId, amount, List.of(), "");
        }

        public Slot(String itemId, int amount, List<LoginRewardEnchantments.Spec> enchantments) {
            this(itemId, amount, enchantments, "");
        }
    }
    public static final CustomPacketPayload.Type<OpenLoginRewardPayload> TYPE = LoginRewardPayloadIds.OPEN;
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenLoginRewardPayload> CODEC =
            StreamCodec.of(OpenLoginRewardPayload::write, OpenLoginRewardPayload::read);

    /**
     * Placeholder board for when nothing is configured: unavailable, zero counters, no claim
     * allowed, 20 filler slots.
     */
    public static OpenLoginRewardPayload empty() {
        List<Slot> slots = new ArrayList<>(20);
        for (int i = 0; i < 20; i++) slots.add(new Slot("", 1));
        return new OpenLoginRewardPayload(false, "EM BREVE", "", 0, 0, false, List.copyOf(slots));
    }

    /** 1-based day the player can claim today, or 0 if nothing can be claimed. */
    public int claimableDay() {
        // With claimedCount 3 the player may claim day 4; at 20 every day is taken, so it returns
        // 0.
        if (!available || !canClaimToday || claimedCount >= 20) return 0;
        return claimedCount + 1;
    }

    public Slot slot(int dayIndex) {
        int i = dayIndex - 1;
        // Day 1 maps to index 0; out-of-range days such as 0 or 21 give a filler slot instead of
        // throwing.
        if (i < 0 || i >= slots.size()) return new Slot("", 1);
        return slots.get(i);
    }

    /**
     * Field order and string limits must match read exactly, or the client will misparse every
     * later field; null texts are sent as empty strings.
     */
    private static void write(RegistryFriendlyByteBuf buf, OpenLoginRewardPayload payload) {
        buf.writeBoolean(payload.available());
        buf.writeUtf(payload.title() == null ? "" : payload.title(), 80);
        buf.writeUtf(payload.description() == null ? "" : payload.description(), 120);
        buf.writeVarInt(Math.max(0, payload.daysLeft()));
        // Negative daysLeft goes out as 0, and claimedCount is forced into 0..20, so 25 is sent as
        // 20.
        buf.writeVarInt(Math.max(0, Math.min(20, payload.claimedCount())));
        buf.writeBoolean(payload.canClaimToday());
        // The count is always 20: a shorter list is padded with filler, and entries past index 19
        // are never sent.
        buf.writeVarInt(20);
        for (int i = 0; i < 20; i++) {
            Slot slot = i < payload.slots().size() ? payload.slots().get(i) : new Slot("", 1);
            buf.writeUtf(slot.itemId() == null ? "" : slot.itemId(), 128);
            buf.writeVarInt(Math.max(1, slot.amount()));
            // Sanitized before sending, so at most six enchantments with levels 1..10 go out for
            // each slot.
            List<LoginRewardEnchantments.Spec> enchants = LoginRewardEnchantments.sanitize(slot.enchantments());
            buf.writeVarInt(enchants.size());
            for (LoginRewardEnchantments.Spec spec : enchants) {
                buf.writeUtf(spec.id(), 64);
                buf.writeVarInt(spec.level());
            }
            buf.writeUtf(LoginRewardPotions.sanitize(slot.potion()), 64);
        }
    }

    private static OpenLoginRewardPayload read(RegistryFriendlyByteBuf buf) {
        boolean available = buf.readBoolean();
        String title = buf.readUtf(80);
        String description = buf.readUtf(120);
        int daysLeft = buf.readVarInt();
        int claimedCount = buf.readVarInt();
        boolean canClaimToday = buf.readBoolean();
        // The count is read, not assumed, so the loop consumes exactly what was sent; padding and
        // subList then force the result to 20.
        int n = buf.readVarInt();
        List<Slot> slots = new ArrayList<>(20);
        for (int i = 0; i < n; i++) {
            String itemId = buf.readUtf(128);
            int amount = buf.readVarInt();
            int e = buf.readVarInt();
            // The cap only sizes the list; all e entries are still read so the buffer stays
            // aligned, and sanitize trims the list afterward.
            List<LoginRewardEnchantments.Spec> enchants = new ArrayList<>(Math.min(e, LoginRewardEnchantments.MAX));
            for (int j = 0; j < e; j++) {
                enchants.add(new LoginRewardEnchantments.Spec(buf.readUtf(64), buf.readVarInt()));
            }
            String potion = LoginRewardPotions.sanitize(buf.readUtf(64));
            slots.add(new Slot(itemId, amount, LoginRewardEnchantments.sanitize(enchants), potion));
        }
        while (slots.size() < 20) slots.add(new Slot("", 1));
        // subList(0, 20) drops any slots past the twentieth when the sender wrote more.
        return new OpenLoginRewardPayload(
                available,
                title,
                description,
                daysLeft,
                claimedCount,
                canClaimToday,
                List.copyOf(slots.subList(0, 20))
        );
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
