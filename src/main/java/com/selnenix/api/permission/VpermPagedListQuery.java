/*
 * Builds immutable query values that say which /vperm listing page to show. Each static factory
 * fixes the kind and fills only the field that kind uses, leaving the others null, and withPage
 * swaps the page while keeping the rest.
 */
package com.selnenix.api.permission;

import java.util.UUID;

/**
 * Structured query behind a paginated {@code /vperm} listing.
 */
public record VpermPagedListQuery(
                VpermPagedListKind kind,
                int page,
                String group,
                UUID playerUuid) {

        public static VpermPagedListQuery catalog(int page) {
                return new VpermPagedListQuery(VpermPagedListKind.CATALOG, page, null, null);
        }

        public static VpermPagedListQuery groups(int page) {
                return new VpermPagedListQuery(VpermPagedListKind.GROUPS, page, null, null);
        }

        /**
         * groupInfo and groupMembers carry a group name but no player UUID, while playerInfo
         * carries only the UUID.
         */
        public static VpermPagedListQuery groupInfo(String group, int page) {
                return new VpermPagedListQuery(VpermPagedListKind.GROUP_INFO, page, group, null);
        }

        public static VpermPagedListQuery groupMembers(String group, int page) {
                return new VpermPagedListQuery(VpermPagedListKind.GROUP_MEMBERS, page, group, null);
        }

        public static VpermPagedListQuery playerInfo(UUID playerUuid, int page) {
                return new VpermPagedListQuery(VpermPagedListKind.PLAYER_INFO, page, null, playerUuid);
        }

        /** Returns a copy of this query on a different page; everything else stays the same. */
        public VpermPagedListQuery withPage(int newPage) {
                // The new page is stored unchanged, with no range check here, so a negative or
                // too-large value passes through as given.
                return new VpermPagedListQuery(kind, newPage, group, playerUuid);
        }
}
