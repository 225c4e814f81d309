/*
 * Immutable view of a spot: a rectangle in a world, sale data, the owner, a marker point, an icon
 * item, and a visit position with a yaw.
 */
package com.selnenix.api.housing;

import java.util.UUID;

public record HousingSpotView(
        int id,
        String world,
        int minX,
        int minZ,
        int maxX,
        int maxZ,
        String name,
        long price,
        HousingSpotStatus status,
        UUID ownerUuid,
        double markerX,
        double markerY,
        double markerZ,
        String iconItem,
        double visitX,
        double visitY,
        double visitZ,
        float visitYaw
) {

    public int sizeX() {
        return maxX - minX;
    }

    public int sizeZ() {
        return maxZ - minZ;
    }

    public boolean contains(int x, int z) {
        // Bounds are half-open: min is inclusive and max is exclusive. A spot from x 0 to 16
        // covers columns 0 through 15, and sizeX returns 16.
        return x >= minX && x < maxX && z >= minZ && z < maxZ;
    }
}
