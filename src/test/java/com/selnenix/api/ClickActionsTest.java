/*
 * Round-trips the accept and deny chat clicks of five invite kinds, and the /vperm paged-list
 * clicks, through their encode and decode methods. It also checks which malformed tags decode to
 * empty. The Click table puts every kind behind one shape: two encoders, plus a decoder reduced to
 * an (accept flag, UUID) entry, so a single loop covers all five kinds. The with helper builds
 * each bad tag from a copy of a good one, with one key overwritten.
 */
package com.selnenix.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selnenix.api.duel.network.DuelInviteClickPayload;
import com.selnenix.api.friends.network.FriendInviteClickPayload;
import com.selnenix.api.friends.network.FriendTpClickPayload;
import com.selnenix.api.party.network.PartyInviteClickPayload;
import com.selnenix.api.permission.VpermPagedListClickPayload;
import com.selnenix.api.permission.VpermPagedListQuery;
import com.selnenix.api.trade.network.TradeInviteClickPayload;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import org.junit.jupiter.api.Test;

/** Accept/deny chat clicks and /vperm page clicks: encode then decode, and what decodes to empty. */
class ClickActionsTest {

    private static final UUID ID = UUID.fromString("3f2c1b0a-0000-4000-8000-00000000002a");

    /**
     * uuidKey is the compound key that carries the UUID for that kind; the decode adapter maps
     * each decoded click to Map.entry(accept, id), so all kinds compare the same way.
     */
    private record Click(String name, String uuidKey, Function<UUID, Optional<Tag>> accept,
            Function<UUID, Optional<Tag>> deny, Function<Optional<Tag>, Optional<Map.Entry<Boolean, UUID>>> decode) {
    }

    /**
     * Party clicks carry the party id under "party"; the other four carry the sender under "from".
     */
    private static final List<Click> CLICKS = List.of(
            new Click("duel", "from", DuelInviteClickPayload::encodeAccept, DuelInviteClickPayload::encodeDeny,
                    tag -> DuelInviteClickPayload.decode(tag).map(d -> Map.entry(d.accept(), d.fromUuid()))),
            new Click("friend invite", "from", FriendInviteClickPayload::encodeAccept, FriendInviteClickPayload::encodeDeny,
                    tag -> FriendInviteClickPayload.decode(tag).map(d -> Map.entry(d.accept(), d.fromUuid()))),
            new Click("friend tp", "from", FriendTpClickPayload::encodeAccept, FriendTpClickPayload::encodeDeny,
                    tag -> FriendTpClickPayload.decode(tag).map(d -> Map.entry(d.accept(), d.fromUuid()))),
            new Click("party", "party", PartyInviteClickPayload::encodeAccept, PartyInviteClickPayload::encodeDeny,
                    tag -> PartyInviteClickPayload.decode(tag).map(d -> Map.entry(d.accept(), d.partyId()))),
            new Click("trade", "from", TradeInviteClickPayload::encodeAccept, TradeInviteClickPayload::encodeDeny,
                    tag -> TradeInviteClickPayload.decode(tag).map(d -> Map.entry(d.accept(), d.fromUuid()))));

    private static Optional<Tag> with(Optional<Tag> encoded, String key, String value) {
        // Copies the tag so the original encoded click stays intact for the next bad variant; the
        // encoded value must be present and a CompoundTag, or this throws.
        CompoundTag tag = ((CompoundTag) encoded.orElseThrow()).copy();
        tag.putString(key, value);
        return Optional.of(tag);
    }

    @Test
    void acceptAndDenyClicksDecodeToWhatWasEncoded() {
        for (Click click : CLICKS) {
            // Accept must decode with true and deny with false, each carrying the same UUID that
            // went in.
            assertEquals(Optional.of(Map.entry(true, ID)), click.decode().apply(click.accept().apply(ID)), click.name());
            assertEquals(Optional.of(Map.entry(false, ID)), click.decode().apply(click.deny().apply(ID)), click.name());
        }
    }

    @Test
    void malformedClicksDecodeToEmpty() {
        for (Click click : CLICKS) {
            Optional<Tag> accept = click.accept().apply(ID);
            // Bad variants: an unknown action, an action differing only in case, a blank UUID, an
            // unparsable UUID, a bare string or int instead of a compound, and no tag at all.
            for (Optional<Tag> bad : List.of(with(accept, "action", "maybe"), with(accept, "action", "ACCEPT"),
                    with(accept, click.uuidKey(), " "), with(accept, click.uuidKey(), "not-a-uuid"),
                    Optional.<Tag>of(new StringTag(ID.toString())), Optional.<Tag>of(IntTag.valueOf(1)), Optional.<Tag>empty())) {
                assertEquals(Optional.empty(), click.decode().apply(bad), click.name() + " " + bad);
            }
            // A compound with a valid UUID but no action key must also be rejected.
            CompoundTag noAction = new CompoundTag();
            noAction.putString(click.uuidKey(), ID.toString());
            assertEquals(Optional.empty(), click.decode().apply(Optional.of(noAction)), click.name());
        }
    }

    @Test
    void vpermPageClicksCarryTheQuery() {
        for (VpermPagedListQuery query : List.of(VpermPagedListQuery.catalog(1), VpermPagedListQuery.groups(4),
                VpermPagedListQuery.groupInfo("admin", 2), VpermPagedListQuery.groupMembers("mods", 3),
                VpermPagedListQuery.playerInfo(ID, 5))) {
            // Each of the five query kinds survives encode then decode unchanged.
            assertEquals(Optional.of(query), VpermPagedListClickPayload.decode(VpermPagedListClickPayload.encode(query)));
        }
        // A bare IntTag is read as a catalog query with that page number.
        assertEquals(Optional.of(VpermPagedListQuery.catalog(7)), VpermPagedListClickPayload.decode(Optional.of(IntTag.valueOf(7))));
        // A blank group name comes back as null, so groupInfo(" ", 2) decodes to groupInfo(null,
        // 2).
        assertEquals(Optional.of(VpermPagedListQuery.groupInfo(null, 2)),
                VpermPagedListClickPayload.decode(VpermPagedListClickPayload.encode(VpermPagedListQuery.groupInfo(" ", 2))));
    }

    @Test
    void vpermPageClicksWithoutKindOrPageOrWithABadPlayerDecodeToEmpty() {
        // Base for the bad variants: a valid groupMembers query for mods at page 3.
        Optional<Tag> members = VpermPagedListClickPayload.encode(VpermPagedListQuery.groupMembers("mods", 3));
        CompoundTag noPage = new CompoundTag();
        noPage.putString("kind", "groups");
        CompoundTag noKind = new CompoundTag();
        noKind.putInt("page", 2);
        // An unknown kind, an unparsable player, a missing page, a missing kind, a bare string and
        // an empty tag all decode to empty.
        for (Optional<Tag> bad : List.of(with(members, "kind", "nope"), with(members, "player", "not-a-uuid"),
                Optional.<Tag>of(noPage), Optional.<Tag>of(noKind), Optional.<Tag>of(new StringTag("3")), Optional.<Tag>empty())) {
            assertEquals(Optional.empty(), VpermPagedListClickPayload.decode(bad), String.valueOf(bad));
        }
        // A page stored as the string "3" instead of an int still decodes, with the page falling
        // back to 1, whereas a missing page rejects the click.
        assertEquals(Optional.of(VpermPagedListQuery.groupMembers("mods", 1)),
                VpermPagedListClickPayload.decode(with(members, "page", "3")));
    }
}
