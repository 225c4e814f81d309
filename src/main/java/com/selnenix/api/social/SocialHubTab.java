/*
 * Lists the two social hub tabs, each carrying the byte id that goes over the wire. fromId maps
 * the byte 1 to PARTY and every other byte to FRIENDS.
 */
package com.selnenix.api.social;

public enum SocialHubTab {
    FRIENDS((byte) 0),
    PARTY((byte) 1);

    private final byte id;

    SocialHubTab(byte id) {
        this.id = id;
    }

    public byte id() {
        return id;
    }

    public static SocialHubTab fromId(byte id) {
        return id == PARTY.id ? PARTY : FRIENDS;
    }
}
