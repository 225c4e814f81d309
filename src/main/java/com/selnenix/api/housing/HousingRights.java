/*
 * Permission flags with factories for no rights and for an owner who holds every right. anyAccess
 * is true when at least one flag, owner included, is set.
 */
package com.selnenix.api.housing;

public record HousingRights(
        boolean owner,
        boolean doors,
        boolean containers,
        boolean build,
        boolean tp,
        boolean manage
) {

    public static HousingRights none() {
        return new HousingRights(false, false, false, false, false, false);
    }

    public static HousingRights ownerAll() {
        return new HousingRights(true, true, true, true, true, true);
    }

    public boolean anyAccess() {
        return owner || doors || containers || build || tp || manage;
    }
}
