/*
 * Three access levels where only OWNER passes the block, container and owner checks, while NONE
 * and GUEST answer false to all of them.
 */
package com.selnenix.api.housing;

public enum HousingAccess {
    NONE,
    GUEST,
    OWNER;

    public boolean canModifyBlocks() {
        return this == OWNER;
    }

    public boolean canUseContainers() {
        return this == OWNER;
    }

    public boolean isOwner() {
        return this == OWNER;
    }
}
