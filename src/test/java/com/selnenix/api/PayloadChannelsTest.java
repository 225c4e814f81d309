/*
 * Checks each feature area's payload channels. Every test calls the area's registerPlay twice, so
 * repeated registration must not throw, and then sends every payload of the area through
 * TestHost's clientbound or serverbound helper, expecting an equal payload back. Beyond plain
 * round trips, the tests pin the codecs' rules: string limits that throw IllegalArgumentException
 * one character past the limit, null strings that decode as empty, negative cooldowns that come
 * back as 0, and slot lists that are padded or cut. The friends and party tests also send
 * social-package payloads after their own registerPlay.
 */
package com.selnenix.api;

import static com.selnenix.api.TestHost.clientbound;
import static com.selnenix.api.TestHost.serverbound;
import static com.selnenix.api.TestHost.wire;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenix.api.client.ClientGateVersions;
import com.selnenix.api.client.network.ClientGatePayloadTypes;
import com.selnenix.api.client.network.ClientHelloPayload;
import com.selnenix.api.duel.network.DuelHudPayload;
import com.selnenix.api.duel.network.DuelInviteResponsePayload;
import com.selnenix.api.duel.network.DuelPayloadTypes;
import com.selnenix.api.duel.network.DuelRequestPayload;
import com.selnenix.api.economy.network.BalanceUpdatePayload;
import com.selnenix.api.economy.network.EconomyPayloadTypes;
import com.selnenix.api.friends.network.FriendInviteResponsePayload;
import com.selnenix.api.friends.network.FriendPayloadTypes;
import com.selnenix.api.friends.network.FriendRequestPayload;
import com.selnenix.api.friends.network.FriendTpRequestPayload;
import com.selnenix.api.friends.network.FriendTpResponsePayload;
import com.selnenix.api.help.network.HelpPayloadTypes;
import com.selnenix.api.help.network.OpenHelpScreenPayload;
import com.selnenix.api.help.network.ServerRolePayload;
import com.selnenix.api.housing.network.BuySpotPayload;
import com.selnenix.api.housing.network.HousingPayloadTypes;
import com.selnenix.api.housing.network.InspectMarkerPayload;
import com.selnenix.api.housing.network.ListResalePayload;
import com.selnenix.api.housing.network.OpenBuyScreenPayload;
import com.selnenix.api.housing.network.OpenEditSpotPayload;
import com.selnenix.api.housing.network.OpenManageScreenPayload;
import com.selnenix.api.housing.network.OpenPermissionsPayload;
import com.selnenix.api.housing.network.OpenPublishScreenPayload;
import com.selnenix.api.housing.network.OwnedPlotsPayload;
import com.selnenix.api.housing.network.PublishSpotPayload;
import com.selnenix.api.housing.network.RequestManageHerePayload;
import com.selnenix.api.housing.network.RequestManageMenuPayload;
import com.selnenix.api.housing.network.RequestPermissionsPayload;
import com.selnenix.api.housing.network.SavePermissionsPayload;
import com.selnenix.api.housing.network.SelectionPreviewPayload;
import com.selnenix.api.housing.network.SetHouseTpPayload;
import com.selnenix.api.housing.network.SpotMarkersPayload;
import com.selnenix.api.housing.network.UnlistResalePayload;
import com.selnenix.api.housing.network.UpdateSpotPayload;
import com.selnenix.api.loginreward.LoginRewardEnchantments.Spec;
import com.selnenix.api.loginreward.network.ClaimLoginRewardPayload;
import com.selnenix.api.loginreward.network.LoginRewardPayloadTypes;
import com.selnenix.api.loginreward.network.OpenLoginRewardPayload;
import com.selnenix.api.loginreward.network.RequestLoginRewardPayload;
import com.selnenix.api.party.network.PartyHudPayload;
import com.selnenix.api.party.network.PartyInviteRequestPayload;
import com.selnenix.api.party.network.PartyInviteResponsePayload;
import com.selnenix.api.party.network.PartyPayloadTypes;
import com.selnenix.api.shop.network.ShopAddListingPayload;
import com.selnenix.api.shop.network.ShopCategoriesPayload;
import com.selnenix.api.shop.network.ShopCheckoutPayload;
import com.selnenix.api.shop.network.ShopCreateCategoryPayload;
import com.selnenix.api.shop.network.ShopDeleteListingPayload;
import com.selnenix.api.shop.network.ShopPayloadTypes;
import com.selnenix.api.shop.network.ShopPricesPayload;
import com.selnenix.api.shop.network.ShopSaveEditPayload;
import com.selnenix.api.shop.network.ShopSearchPayload;
import com.selnenix.api.shop.network.ShopSellTotalPayload;
import com.selnenix.api.shop.network.ShopUpdatePricePayload;
import com.selnenix.api.social.SocialHubTab;
import com.selnenix.api.social.network.FriendRemovePayload;
import com.selnenix.api.social.network.PartyKickPayload;
import com.selnenix.api.social.network.PartyLeavePayload;
import com.selnenix.api.social.network.PartySummonPayload;
import com.selnenix.api.social.network.PartyTpToLeaderPayload;
import com.selnenix.api.social.network.SocialFriendsSnapshotPayload;
import com.selnenix.api.social.network.SocialHubRequestPayload;
import com.selnenix.api.social.network.SocialPartySnapshotPayload;
import com.selnenix.api.social.network.SocialPayloadTypes;
import com.selnenix.api.trade.network.TradeCancelPayload;
import com.selnenix.api.trade.network.TradeCoinOfferPayload;
import com.selnenix.api.trade.network.TradeCoinUpdatePayload;
import com.selnenix.api.trade.network.TradeCompletePayload;
import com.selnenix.api.trade.network.TradeConfirmPayload;
import com.selnenix.api.trade.network.TradeInvitePayload;
import com.selnenix.api.trade.network.TradeInviteResponsePayload;
import com.selnenix.api.trade.network.TradeOpenPayload;
import com.selnenix.api.trade.network.TradePayloadTypes;
import com.selnenix.api.trade.network.TradeRequestPayload;
import com.selnenix.api.trade.network.TradeSendPayload;
import com.selnenix.api.trade.network.TradeStatusPayload;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import org.junit.jupiter.api.Test;

/** Each area's registerPlay, then every payload of the area through its registered codec. */
class PayloadChannelsTest {

    /**
     * A is a small id; B has nearly every bit set, so both of its 64-bit halves are negative
     * longs.
     */
    private static final UUID A = UUID.fromString("00000000-0000-0000-0000-00000000000a");
    private static final UUID B = UUID.fromString("ffffffff-ffff-ffff-ffff-fffffffffffb");

    /**
     * Asserts that each payload equals what comes back from TestHost.clientbound, so the payload's
     * own equals decides the check.
     */
    private static void cb(CustomPacketPayload... payloads) {
        for (CustomPacketPayload payload : payloads) {
            assertEquals(payload, clientbound(payload));
        }
    }

    /**
     * Same check as cb, for the serverbound direction.
     */
    private static void sb(CustomPacketPayload... payloads) {
        for (CustomPacketPayload payload : payloads) {
            assertEquals(payload, serverbound(payload));
        }
    }

    @Test
    void clientGate() {
        ClientGatePayloadTypes.registerPlay();
        // The second call checks that registering the same types again does not throw; every test
        // below does the same.
        ClientGatePayloadTypes.registerPlay();
        // 32 characters is the longest mod version shown to pass; 33 throws below, and null comes
        // back as the empty string.
        sb(new ClientHelloPayload(ClientGateVersions.PROTOCOL, "x".repeat(32)));
        assertEquals("", serverbound(new ClientHelloPayload(1, null)).modVersion());
        assertThrows(IllegalArgumentException.class, () -> serverbound(new ClientHelloPayload(1, "x".repeat(33))));
    }

    @Test
    void duel() {
        DuelPayloadTypes.registerPlay();
        DuelPayloadTypes.registerPlay();
        sb(new DuelRequestPayload(A, true), new DuelInviteResponsePayload(false, B));
        // DuelHudPayload.clear() has to round-trip like any other payload.
        cb(new DuelHudPayload(DuelHudPayload.PHASE_COUNTDOWN, 300), DuelHudPayload.clear());
    }

    @Test
    void economy() {
        EconomyPayloadTypes.registerPlay();
        EconomyPayloadTypes.registerPlay();
        // Negative and Long.MAX_VALUE balances both come back equal, so the long is carried
        // without clamping.
        cb(new BalanceUpdatePayload(12_450L), new BalanceUpdatePayload(-1L), new BalanceUpdatePayload(Long.MAX_VALUE));
    }

    @Test
    void friendsRegisterTheirOwnAndTheSocialPayloads() {
        FriendPayloadTypes.registerPlay();
        FriendPayloadTypes.registerPlay();
        // FriendRemovePayload comes from the social package and is sent here alongside the friends
        // payloads.
        sb(new FriendRequestPayload(A), new FriendInviteResponsePayload(true, B), new FriendTpRequestPayload(B),
                new FriendTpResponsePayload(false, A), new FriendRemovePayload(B));
    }

    @Test
    void help() {
        HelpPayloadTypes.registerPlay();
        HelpPayloadTypes.registerPlay();
        // ServerRolePayload.farm() must decode to a payload whose isFarm() is true; a 17-character
        // role throws IllegalArgumentException.
        cb(new OpenHelpScreenPayload(OpenHelpScreenPayload.RULES_SURVIVAL), ServerRolePayload.farm());
        assertTrue(clientbound(ServerRolePayload.farm()).isFarm());
        assertThrows(IllegalArgumentException.class, () -> clientbound(new ServerRolePayload("x".repeat(17))));
    }

    @Test
    void housing() {
        HousingPayloadTypes.registerPlay();
        HousingPayloadTypes.registerPlay();
        // The member flags alternate between true and false, so any swapped booleans fail
        // equality.
        OpenPermissionsPayload.Member member = new OpenPermissionsPayload.Member(B, "Bia", true, false, true, false, true);
        // Negative coordinates, a 48-character name, fractional marker positions and a cleared
        // selection all round-trip; 49 characters throws below.
        cb(new OpenPublishScreenPayload(-300, -20, 16, 40),
                new OpenEditSpotPayload(7, "Casa", 5_000L, 16, 24, "minecraft:birch_door"),
                new OpenBuyScreenPayload(8, "x".repeat(48), 300L, 9, 11),
                new SpotMarkersPayload(List.of(new SpotMarkersPayload.Marker(1, "Lote", 9L, 0, 1, 2, 3, 0.5, 64.0, -2.5))),
                new OwnedPlotsPayload(List.of(new OwnedPlotsPayload.Plot(2, "Minha", -5, -6, 7, 8))),
                SelectionPreviewPayload.of(1, 2, 3, 4), SelectionPreviewPayload.cleared(),
                new OpenManageScreenPayload(3, "Casa", true, 700L, 10, 12, 4, false, true),
                new OpenPermissionsPayload(4, "Casa", true, A, List.of(member)));
        sb(new PublishSpotPayload(-1, -2, 3, 4, "Nova", 500L, "minecraft:oak_door"),
                new UpdateSpotPayload(5, "Outra", 600L, "minecraft:iron_door", true),
                new BuySpotPayload(300), new InspectMarkerPayload(-1), new RequestManageMenuPayload(6),
                new RequestManageHerePayload(), new ListResalePayload(7, 1_000L), new UnlistResalePayload(8),
                new RequestPermissionsPayload(9), new SetHouseTpPayload(10),
                new SavePermissionsPayload(11, List.of(new SavePermissionsPayload.Member(B, "Bia", false, true, false, true, false))));
        // A member with a null name decodes with the empty string in its place.
        OpenPermissionsPayload nameless = new OpenPermissionsPayload(4, "Casa", false, A,
                List.of(new OpenPermissionsPayload.Member(B, null, true, true, true, true, true)));
        assertEquals("", clientbound(nameless).members().getFirst().name());
        assertThrows(IllegalArgumentException.class,
                () -> clientbound(new OpenBuyScreenPayload(8, "x".repeat(49), 300L, 9, 11)));
        // Hand-built frame: a varint 11, then a member count of Integer.MAX_VALUE with no member
        // bytes after it; decoding must throw IndexOutOfBoundsException when it runs past the end.
        RegistryFriendlyByteBuf claimsMoreMembers = new RegistryFriendlyByteBuf(Unpooled.buffer());
        claimsMoreMembers.writeVarInt(11);
        claimsMoreMembers.writeVarInt(Integer.MAX_VALUE);
        assertThrows(IndexOutOfBoundsException.class, () -> SavePermissionsPayload.CODEC.decode(claimsMoreMembers));
    }

    @Test
    void loginRewardBoardCarriesSanitizedPotionsInTwentySlots() {
        LoginRewardPayloadTypes.registerPlay();
        LoginRewardPayloadTypes.registerPlay();
        sb(new RequestLoginRewardPayload(), new ClaimLoginRewardPayload());
        // Covers a clean id, one with spaces and capitals, an empty string, null, and a string
        // that is not shaped namespace:path.
        List<String> potions = Arrays.asList("minecraft:strength", " Minecraft:Long_Swiftness ", "", null, "not a potion!");
        List<OpenLoginRewardPayload.Slot> slots = new ArrayList<>();
        for (String potion : potions) {
            slots.add(new OpenLoginRewardPayload.Slot("minecraft:potion", 1, List.of(), potion));
        }
        // Five slots go in, and the decoded board has twenty.
        OpenLoginRewardPayload board = clientbound(new OpenLoginRewardPayload(true, "Semana", "", 3, 2, true, slots));
        assertEquals(20, board.slots().size());
        // Spaces are trimmed and letters lowercased; empty, null and malformed ids all become "",
        // meaning no potion.
        assertEquals(List.of("minecraft:strength", "minecraft:long_swiftness", "", "", ""),
                board.slots().subList(0, 5).stream().map(OpenLoginRewardPayload.Slot::potion).toList());
        // A padding slot past the five given equals new Slot("", 1).
        assertEquals(new OpenLoginRewardPayload.Slot("", 1), board.slot(6));

        List<OpenLoginRewardPayload.Slot> full = new ArrayList<>();
        for (int day = 1; day <= 20; day++) {
            // The loop counter fills the second field, so the slot amounts run from 1 to 20 and
            // every slot differs.
            full.add(new OpenLoginRewardPayload.Slot("minecraft:diamond", day, List.of(new Spec("minecraft:sharpness", 3)), "minecraft:luck"));
        }
        // List.copyOf takes the twenty slots before a twenty-first is appended, so this round trip
        // is exact.
        cb(new OpenLoginRewardPayload(true, "Semana", "Entre todo dia", 5, 7, false, List.copyOf(full)));
        full.add(new OpenLoginRewardPayload.Slot("minecraft:stone", 0));
        // Twenty-one slots with -1 and 30: the slots are cut to 20, -1 becomes 0 and 30 is capped
        // at 20, while slot(1) still reports amount 1.
        OpenLoginRewardPayload clamped = clientbound(new OpenLoginRewardPayload(true, "", "", -1, 30, true, full));
        assertEquals(List.of(20, 0, 20, 1), List.of(clamped.slots().size(), clamped.daysLeft(), clamped.claimedCount(),
                clamped.slot(1).amount()));
    }

    @Test
    void partyRegistersItsOwnAndTheSocialPayloads() {
        PartyPayloadTypes.registerPlay();
        PartyPayloadTypes.registerPlay();
        sb(new PartyInviteRequestPayload(A), new PartyInviteResponsePayload(true, B), new PartyLeavePayload());
        // The second row carries Float.NaN for one health value, and the payload must still
        // compare equal after decoding.
        cb(new PartyHudPayload(List.of(
                new PartyHudPayload.Row(A, "Ana", true, true, 20f, 20f, 18, false, "minecraft:overworld"),
                new PartyHudPayload.Row(B, "Bia", false, false, Float.NaN, 20f, 0, true, "minecraft:the_nether"))),
                PartyHudPayload.empty());
    }

    @Test
    void shop() {
        ShopPayloadTypes.registerPlay();
        ShopPayloadTypes.registerPlay();
        // 64-character search text passes, while 65 throws below; negative ids and prices pass
        // serverbound unchanged.
        sb(new ShopSearchPayload("x".repeat(64)), new ShopAddListingPayload("minecraft:stone", 3L, 1),
                new ShopDeleteListingPayload(-4), new ShopUpdatePricePayload(5, -6L),
                new ShopCreateCategoryPayload("Blocos", "minecraft:stone", true), new ShopSaveEditPayload(),
                new ShopCheckoutPayload(true));
        cb(new ShopCategoriesPayload(List.of(new ShopCategoriesPayload.CategoryMeta(0, "Busca", "minecraft:compass", true, true),
                        new ShopCategoriesPayload.CategoryMeta(2, "Comida", "minecraft:bread", false, false))),
                new ShopSellTotalPayload(123_456_789_012L),
                new ShopPricesPayload(List.of(new ShopPricesPayload.Entry("minecraft:bread", 2L, 1L, true, true, 8, 16))));
        // A disabled entry with a positive first price and 0 and -5 in the last two fields.
        ShopPricesPayload.Entry disabled = new ShopPricesPayload.Entry("minecraft:stone", 9L, 4L, false, true, 0, -5);
        // With the first flag false, the first price decodes as 0, and 0 and -5 both decode as 1.
        assertEquals(new ShopPricesPayload.Entry("minecraft:stone", 0L, 4L, false, true, 1, 1),
                clientbound(new ShopPricesPayload(List.of(disabled))).entries().getFirst());
        assertThrows(IllegalArgumentException.class, () -> serverbound(new ShopSearchPayload("x".repeat(65))));
        assertThrows(IllegalArgumentException.class,
                () -> serverbound(new ShopCreateCategoryPayload("x".repeat(49), "minecraft:stone", false)));
    }

    @Test
    void socialHub() {
        SocialPayloadTypes.registerPlay();
        SocialPayloadTypes.registerPlay();
        // Both hub tabs and every friend and party action travel serverbound after
        // SocialPayloadTypes.registerPlay.
        sb(new SocialHubRequestPayload(SocialHubTab.PARTY), new SocialHubRequestPayload(SocialHubTab.FRIENDS),
                new FriendRemovePayload(A), new PartyLeavePayload(), new PartyKickPayload(B),
                new PartyTpToLeaderPayload(), new PartySummonPayload());
        // Snapshots with members, an empty party snapshot and positive cooldowns all round-trip.
        cb(new SocialFriendsSnapshotPayload(List.of(new SocialFriendsSnapshotPayload.Entry(A, "Ana", true)), true, 1800),
                new SocialPartySnapshotPayload(Optional.of(B),
                        List.of(new SocialPartySnapshotPayload.Member(A, "Ana", false, true)), 600, 1800),
                SocialPartySnapshotPayload.empty());
        // A negative friends tp cooldown decodes as 0.
        assertEquals(0, clientbound(new SocialFriendsSnapshotPayload(List.of(), false, -5)).tpCooldownSeconds());
        // Both negative party cooldowns decode as 0.
        SocialPartySnapshotPayload negative = clientbound(new SocialPartySnapshotPayload(Optional.empty(), List.of(), -1, -2));
        assertEquals(List.of(0, 0), List.of(negative.toLeaderCooldownSeconds(), negative.summonCooldownSeconds()));
    }

    @Test
    void trade() {
        TradePayloadTypes.registerPlay();
        TradePayloadTypes.registerPlay();
        sb(new TradeRequestPayload(A), new TradeInviteResponsePayload(false, B), new TradeCoinOfferPayload(1_500L),
                TradeConfirmPayload.INSTANCE, TradeSendPayload.INSTANCE);
        cb(new TradeInvitePayload("Ana", A), new TradeOpenPayload("Ana", "Bia", false, B, 3),
                new TradeCoinUpdatePayload(10L, 20L), new TradeStatusPayload(true, false, false, true),
                new TradeCompletePayload("feito"));
        TradeCancelPayload cancel = new TradeCancelPayload("saiu");
        // TradeCancelPayload is registered in both directions, so wire runs it against each play
        // registry and must return it unchanged.
        assertEquals(cancel, wire(PayloadTypeRegistry.clientboundPlay(), cancel));
        assertEquals(cancel, wire(PayloadTypeRegistry.serverboundPlay(), cancel));
        // The four-argument TradeOpenPayload decodes with a fee of 1 percent.
        assertEquals(1, clientbound(new TradeOpenPayload("Ana", "Bia", true, B)).feePercent());
        // A null summary decodes as the empty string.
        assertEquals("", clientbound(new TradeCompletePayload(null)).summary());
    }
}
