/*
 * Kinds of paged vperm listings, each with the string id written into click payloads.
 */
package com.selnenix.api.permission;

/**
 * Tipos de listado paginado usados por {@code vperm}.
 */
public enum VpermPagedListKind {
    CATALOG("catalog"),
    GROUPS("groups"),
    GROUP_INFO("group_info"),
    GROUP_MEMBERS("group_members"),
    PLAYER_INFO("player_info");

    private final String id;

    VpermPagedListKind(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    /**
     * Matching is exact and case-sensitive; null, blank or unknown ids give null, which decode
     * treats as invalid.
     */
    public static VpermPagedListKind fromId(String id) {
        if (id == null || id.isBlank()) {
            return null;
        }
        for (VpermPagedListKind kind : values()) {
            if (kind.id.equals(id)) {
                return kind;
            }
        }
        return null;
    }
}
