/*
 * Covers the housing value types and the default methods of HousingService. The service case
 * builds a proxy through TestHost.service, so only the abstract lookups are scripted while
 * canBuild and hasClaimAt run their own default code against them.
 */
package com.selnenix.api.housing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenix.api.TestHost;

import java.util.Optional;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class HousingRulesTest {

    /**
     * Every spot built here differs only in its corners; id, world, name, price, status and the
     * rest are the same for each call.
     */
    private static HousingSpotView spot(int minX, int minZ, int maxX, int maxZ) {
        return new HousingSpotView(1, "world", minX, minZ, maxX, maxZ, "Casa", 100L, HousingSpotStatus.FOR_SALE, null,
                0, 0, 0, HousingIcons.DEFAULT, 0, 0, 0, 0f);
    }

    @Test
    void iconsNormalizeAndCycleThroughTheDoors() {
        // Normalizing trims spaces and adds the minecraft namespace; an upper-case name, another
        // namespace or a non-door id falls back to HousingIcons.DEFAULT.
        assertEquals("minecraft:birch_door", HousingIcons.normalize(" birch_door "));
        assertEquals("minecraft:iron_door", HousingIcons.normalize("minecraft:iron_door"));
        for (String other : new String[] {null, " ", "minecraft:stone", "mod:birch_door", "Birch_Door"}) {
            assertEquals(HousingIcons.DEFAULT, HousingIcons.normalize(other), other);
        }
        // next and previous walk one door order: from null next gives spruce, after iron comes oak
        // and before oak comes iron, so the two ends meet and the order loops.
        assertEquals("minecraft:spruce_door", HousingIcons.next(null));
        assertEquals("minecraft:oak_door", HousingIcons.next("iron_door"));
        assertEquals("minecraft:iron_door", HousingIcons.previous("oak_door"));
        assertEquals("minecraft:birch_door", HousingIcons.previous("jungle_door"));
    }

    @Test
    void spotBoundsAreHalfOpen() {
        // Corners (-8, 0) and (8, 16) give 16 by 16; the min edges are inside and the max edges
        // outside, so x runs -8 to 7 and z 0 to 15.
        HousingSpotView spot = spot(-8, 0, 8, 16);
        assertEquals(16, spot.sizeX());
        assertEquals(16, spot.sizeZ());
        assertTrue(spot.contains(-8, 0));
        assertTrue(spot.contains(7, 15));
        assertFalse(spot.contains(8, 5));
        assertFalse(spot.contains(0, 16));
        assertFalse(spot.contains(-9, 5));
        assertFalse(spot.contains(0, -1));
    }

    @Test
    void rightsAccessAndStatusRules() {
        assertFalse(HousingRights.none().anyAccess());
        assertTrue(HousingRights.ownerAll().anyAccess());
        assertTrue(new HousingRights(false, false, false, false, true, false).anyAccess());

        assertTrue(HousingAccess.OWNER.canModifyBlocks() && HousingAccess.OWNER.canUseContainers() && HousingAccess.OWNER.isOwner());
        for (HousingAccess access : new HousingAccess[] {HousingAccess.GUEST, HousingAccess.NONE}) {
            assertFalse(access.canModifyBlocks() || access.canUseContainers() || access.isOwner());
        }

        for (HousingSpotStatus status : HousingSpotStatus.values()) {
            // Each status must survive toDb then fromDb; fromDb rejects lower-case "owned" with
            // IllegalArgumentException and null with NullPointerException.
            assertEquals(status, HousingSpotStatus.fromDb(status.toDb()));
        }
        assertEquals("FOR_SALE", HousingSpotStatus.FOR_SALE.toDb());
        assertThrows(IllegalArgumentException.class, () -> HousingSpotStatus.fromDb("owned"));
        assertThrows(NullPointerException.class, () -> HousingSpotStatus.fromDb(null));
    }

    @Test
    void serviceDefaultsAskRightsAndBothKindsOfClaim() {
        UUID guest = UUID.randomUUID();
        HousingService housing = TestHost.service(HousingService.class, (method, args) -> switch (method) {
            // Only the guest gets the fourth rights flag, while accessAt answers OWNER for
            // everyone, so canBuild being true for the guest and false for another player shows it
            // follows that flag.
            case "rightsAt" -> new HousingRights(false, true, true, args[0].equals(guest), false, false);
            case "accessAt" -> HousingAccess.OWNER;
            // The for-sale lookup answers only when its second argument is 1 and the owned lookup
            // only when it is 2, so hasClaimAt true at 1 and 2 and false at 3 shows it asks both.
            case "findForSaleAt" -> (int) args[1] == 1 ? Optional.of(spot(0, 0, 16, 16)) : Optional.empty();
            case "findOwnedAt" -> (int) args[1] == 2 ? Optional.of(spot(0, 0, 16, 16)) : Optional.empty();
            default -> throw new UnsupportedOperationException(method);
        });
        assertTrue(housing.canBuild(guest, "world", 0, 0));
        assertFalse(housing.canBuild(UUID.randomUUID(), "world", 0, 0));
        assertTrue(housing.hasClaimAt("world", 1, 0));
        assertTrue(housing.hasClaimAt("world", 2, 0));
        assertFalse(housing.hasClaimAt("world", 3, 0));
    }
}
