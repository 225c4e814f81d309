/*
 * Pins small value rules across several areas. It covers the economy audit context's fallback and
 * immutability, and when shop prices open a buy or sell side and when stock counts as infinite. It
 * also covers the farm cycle status text form, permanent punishments, the permission interface
 * defaults, and id lookups for the social hub tab and the /vperm list kind. Interface defaults are
 * exercised through TestHost.service, whose handler lambda receives the method and its arguments.
 */
package com.selnenix.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenix.api.admin.AdminService.PunishmentView;
import com.selnenix.api.economy.EcoAuditContext;
import com.selnenix.api.permission.PermissionCatalog;
import com.selnenix.api.permission.PermissionChecker;
import com.selnenix.api.permission.PermissionDefinition;
import com.selnenix.api.permission.VpermPagedListKind;
import com.selnenix.api.permission.VpermPagedListQuery;
import com.selnenix.api.proxy.PlayerStateService.FarmCycleStatus;
import com.selnenix.api.shop.ShopItemPrice;
import com.selnenix.api.shop.ShopListing;
import com.selnenix.api.social.SocialHubTab;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** The small rules of the records, enums and interface defaults. */
class SmallRulesTest {

    @Test
    void auditContextNeverHasABlankSourceAndWithersChangeOnlyTheirFields() {
        // Null and blank sources both fall back to UNSPECIFIED.
        assertEquals(EcoAuditContext.UNSPECIFIED, EcoAuditContext.source(null).source());
        assertEquals(EcoAuditContext.UNSPECIFIED, EcoAuditContext.source(" ").source());
        UUID actor = UUID.randomUUID();
        EcoAuditContext base = EcoAuditContext.source("shop");
        // Each wither returns a new context; base keeps a null actor, names and summary
        // afterwards, as the second assert shows.
        EcoAuditContext full = base.withActor(actor, "Ana").withNames("Ana", "Bia").withSummary("compra");
        assertEquals(new EcoAuditContext("shop", actor, "Ana", "Ana", "Bia", "compra"), full);
        assertEquals(new EcoAuditContext("shop", null, null, null, null, null), base);
        // withSummary replaces only the summary and leaves the actor and names as they were.
        assertEquals(new EcoAuditContext("shop", actor, "Ana", "Ana", "Bia", "outra"), full.withSummary("outra"));
    }

    @Test
    void shopSidesNeedAFlagAndAPositivePriceAndNegativeStockIsInfinite() {
        // Positive prices with both flags set open both sides; -1 in the seventh field marks
        // infinite sell stock.
        assertTrue(new ShopItemPrice("a:b", 5L, 3L, true, true, 1, -1, 0).canPlayerBuy());
        assertTrue(new ShopItemPrice("a:b", 5L, 3L, true, true, 1, -1, 0).canPlayerSell());
        // Closed cases: both flags off, null prices, and a zero buy price with a negative sell
        // price; none opens a side, and stock 0 is not infinite.
        for (ShopItemPrice closed : List.of(new ShopItemPrice("a:b", 5L, 3L, false, false, 1, 0, 0),
                new ShopItemPrice("a:b", null, null, true, true, 1, 0, 0), new ShopItemPrice("a:b", 0L, -1L, true, true, 1, 0, 0))) {
            assertFalse(closed.canPlayerBuy() || closed.canPlayerSell() || closed.hasInfiniteSellStock());
        }
        assertTrue(new ShopItemPrice("a:b", 5L, 3L, true, true, 1, -1, 0).hasInfiniteSellStock());
        // For ShopListing, -1 in the fourth field means infinite stock and 0 does not.
        assertTrue(new ShopListing(1, "a:b", 5L, -1, 1, true, 0, 1).hasInfiniteStock());
        assertFalse(new ShopListing(1, "a:b", 5L, 0, 1, true, 0, 1).hasInfiniteStock());
    }

    @Test
    void farmCycleStatusDbForm() {
        for (FarmCycleStatus status : FarmCycleStatus.values()) {
            assertEquals(status, FarmCycleStatus.fromDb(status.toDb()));
        }
        // The stored form is lowercase.
        assertEquals("ready", FarmCycleStatus.READY.toDb());
        // fromDb ignores case but not spaces: "Resetting" matches, while "ready " with a trailing
        // space, and null, fall back to GENERATING.
        assertEquals(FarmCycleStatus.RESETTING, FarmCycleStatus.fromDb("Resetting"));
        assertEquals(FarmCycleStatus.GENERATING, FarmCycleStatus.fromDb("ready "));
        assertEquals(FarmCycleStatus.GENERATING, FarmCycleStatus.fromDb(null));
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.forLanguageTag("tr-TR"));
            assertEquals(FarmCycleStatus.RESETTING, FarmCycleStatus.fromDb(FarmCycleStatus.RESETTING.toDb()));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    void punishmentWithoutExpiryIsPermanent() {
        // A null expiry means permanent; any expiry, even the epoch, does not.
        assertTrue(new PunishmentView(UUID.randomUUID(), "x", null, "Staff", Instant.EPOCH, null).permanent());
        assertFalse(new PunishmentView(UUID.randomUUID(), "x", null, "Staff", Instant.EPOCH, Instant.EPOCH).permanent());
    }

    @Test
    void permissionDefaultsRegisterInOrderAndIgnoreTheDefaultValue() {
        List<String> registered = new ArrayList<>();
        // The handler answers the catalog's single-definition call: it records each node and
        // throws for "bad".
        PermissionCatalog catalog = TestHost.service(PermissionCatalog.class, (method, args) -> {
            String node = ((PermissionDefinition) args[0]).node();
            if (node.equals("bad")) {
                throw new IllegalArgumentException(node);
            }
            registered.add(node);
            return null;
        });
        PermissionDefinition a = new PermissionDefinition("a", "A", "", "");
        PermissionDefinition c = new PermissionDefinition("c", "C", "", "", "/c");
        // registerAll registers in list order, so c comes before a.
        catalog.registerAll(List.of(c, a));
        // The second call registers a, throws on bad and never reaches c, and a stays registered,
        // giving c, a, a.
        assertThrows(IllegalArgumentException.class,
                () -> catalog.registerAll(List.of(a, new PermissionDefinition("bad", "", "", ""), c)));
        assertEquals(List.of("c", "a", "a"), registered);

        // The handler returns true only when the second argument is vanilla.fly; the two asserts
        // pass opposite defaults and get the handler's answer either way, so has ignores its
        // default argument.
        PermissionChecker checker = TestHost.service(PermissionChecker.class, (method, args) -> args[1].equals("vanilla.fly"));
        assertTrue(checker.has(UUID.randomUUID(), "vanilla.fly", false));
        assertFalse(checker.has(UUID.randomUUID(), "vanilla.build", true));
    }

    @Test
    void idsMapBackToTheirConstants() {
        // Ids 0 and 1 map to FRIENDS and PARTY, and an unknown id such as 7 falls back to FRIENDS.
        assertSame(SocialHubTab.PARTY, SocialHubTab.fromId((byte) 1));
        assertSame(SocialHubTab.FRIENDS, SocialHubTab.fromId((byte) 0));
        assertSame(SocialHubTab.FRIENDS, SocialHubTab.fromId((byte) 7));
        for (VpermPagedListKind kind : VpermPagedListKind.values()) {
            assertSame(kind, VpermPagedListKind.fromId(kind.id()));
        }
        // Kind ids match case-sensitively, and blank or null ids give null rather than a fallback.
        assertNull(VpermPagedListKind.fromId("GROUPS"));
        assertNull(VpermPagedListKind.fromId(" "));
        assertNull(VpermPagedListKind.fromId(null));

        UUID player = UUID.randomUUID();
        // withPage changes only the page, and page 0 is kept as given.
        assertEquals(VpermPagedListQuery.playerInfo(player, 4), VpermPagedListQuery.playerInfo(player, 1).withPage(4));
        assertEquals(VpermPagedListQuery.groupMembers("mods", 0), VpermPagedListQuery.groupMembers("mods", 2).withPage(0));
    }
}
