/*
 * Converts a vperm list query to and from the NBT payload of a paging click: kind id and page
 * always, group and player UUID only when set. decode also takes a bare integer tag as a catalog
 * page number.
 */
package com.selnenix.api.permission;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.Tag;

/**
 * Payload NBT para paginar listados {@code vperm} en chat.
 */
public final class VpermPagedListClickPayload {

    private static final String TAG_KIND = "kind";
    private static final String TAG_PAGE = "page";
    private static final String TAG_GROUP = "group";
    private static final String TAG_PLAYER = "player";

    private VpermPagedListClickPayload() {
    }

    public static Optional<Tag> encode(VpermPagedListQuery query) {
        CompoundTag tag = new CompoundTag();
        tag.putString(TAG_KIND, query.kind().id());
        tag.putInt(TAG_PAGE, query.page());
        // Blank groups are left out, and decode likewise turns a blank group into null.
        if (query.group() != null && !query.group().isBlank()) {
            tag.putString(TAG_GROUP, query.group());
        }
        if (query.playerUuid() != null) {
            tag.putString(TAG_PLAYER, query.playerUuid().toString());
        }
        return Optional.of(tag);
    }

    public static Optional<VpermPagedListQuery> decode(Optional<Tag> payload) {
        if (payload.isEmpty()) {
            return Optional.empty();
        }
        Tag tag = payload.get();
        if (tag instanceof IntTag intTag) {
            return Optional.of(VpermPagedListQuery.catalog(intTag.value()));
        }
        // Both kind and page keys are required; anything else yields empty.
        if (!(tag instanceof CompoundTag compound) || !compound.contains(TAG_KIND) || !compound.contains(TAG_PAGE)) {
            return Optional.empty();
        }
        VpermPagedListKind kind = VpermPagedListKind.fromId(compound.getString(TAG_KIND).orElse(""));
        if (kind == null) {
            return Optional.empty();
        }
        // A page key holding a non-integer value falls back to page 1.
        int page = compound.getInt(TAG_PAGE).orElse(1);
        String group = compound.getString(TAG_GROUP).orElse(null);
        if (group != null && group.isBlank()) {
            group = null;
        }
        UUID playerUuid = null;
        String playerRaw = compound.getString(TAG_PLAYER).orElse(null);
        if (playerRaw != null && !playerRaw.isBlank()) {
            try {
                playerUuid = UUID.fromString(playerRaw);
            } catch (IllegalArgumentException ignored) {
                // An unparsable player id rejects the whole payload rather than dropping the
                // filter.
                return Optional.empty();
            }
        }
        // Example: {kind: "groups", page: 3} decodes to a GROUPS query for page 3 with no group
        // and no player.
        return Optional.of(new VpermPagedListQuery(kind, page, group, playerUuid));
    }
}
