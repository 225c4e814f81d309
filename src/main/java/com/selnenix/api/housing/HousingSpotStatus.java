/*
 * Spot states are stored by constant name. fromDb uses valueOf, so an unknown string throws
 * IllegalArgumentException and null throws NullPointerException.
 */
package com.selnenix.api.housing;

public enum HousingSpotStatus {
    FOR_SALE,
    OWNED,
    DISABLED;

    public static HousingSpotStatus fromDb(String raw) {
        return HousingSpotStatus.valueOf(raw);
    }

    public String toDb() {
        return this.name();
    }
}
