/*
 * Query contract for housing spots by id, by block column in a world, or as lists, plus per-player
 * access and rights at a position. The two default methods build their answers from the abstract
 * lookups.
 */
package com.selnenix.api.housing;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public interface HousingService {

    Optional<HousingSpotView> findById(int id);

    Optional<HousingSpotView> findForSaleAt(String world, int x, int z);

    Optional<HousingSpotView> findOwnedAt(String world, int x, int z);

    List<HousingSpotView> listForSaleInWorld(String world);

    List<HousingSpotView> listAll();

    HousingAccess accessAt(UUID player, String world, int x, int z);

    HousingRights rightsAt(UUID player, String world, int x, int z);

    default boolean canBuild(UUID player, String world, int x, int z) {
        // Reads only the build flag of rightsAt, so the owner flag alone does not grant building,
        // though ownerAll sets both.
        return rightsAt(player, world, x, z).build();
    }

    default boolean hasClaimAt(String world, int x, int z) {
        // A column counts as claimed only when one of the two lookups finds a spot, so a single
        // check can cost two queries.
        return findForSaleAt(world, x, z).isPresent() || findOwnedAt(world, x, z).isPresent();
    }
}
