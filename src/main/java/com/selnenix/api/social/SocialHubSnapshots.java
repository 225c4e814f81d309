/*
 * Builds the friends or party snapshot for one player and sends it to that player's client, using
 * the services returned by VanillaServices. send picks the builder from the tab. Each path ends in
 * exactly one ServerPlayNetworking.send, so the client gets a reply even when a service is absent.
 * In that case it gets an empty list and zero cooldowns. Cooldowns arrive as long seconds and are
 * capped at Integer.MAX_VALUE before being narrowed to int.
 */
package com.selnenix.api.social;

import com.selnenix.api.friends.FriendEntry;
import com.selnenix.api.friends.FriendsService;
import com.selnenix.api.party.PartyMember;
import com.selnenix.api.party.PartyService;
import com.selnenix.api.service.VanillaServices;
import com.selnenix.api.social.network.SocialFriendsSnapshotPayload;
import com.selnenix.api.social.network.SocialPartySnapshotPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

/**
 * Tanlangan tab uchun snapshot yuboradi.
 */
public final class SocialHubSnapshots {

    private SocialHubSnapshots() {}

    public static void send(ServerPlayer player, SocialHubTab tab) {
        // Any tab other than FRIENDS, null included, falls through to the party snapshot.
        if (tab == SocialHubTab.FRIENDS) sendFriends(player);
        else sendParty(player);
    }

    public static void sendFriends(ServerPlayer player) {
        List<SocialFriendsSnapshotPayload.Entry> entries = new ArrayList<>();
        // cd stays 0 when no friends service is present, so the client receives an empty list with
        // no cooldown.
        long cd = 0;
        Optional<FriendsService> svc = VanillaServices.friends();
        if (svc.isPresent()) {
            FriendsService friends = svc.get();
            for (FriendEntry e : friends.list(player.getUUID())) {
                entries.add(new SocialFriendsSnapshotPayload.Entry(e.uuid(), e.name(), e.online()));
            }
            cd = friends.tpCooldownRemainingSeconds(player.getUUID());
        }
        // The cap stops wrap-around on the cast, e.g. 3,000,000,000 seconds becomes 2147483647; a
        // negative value passes the cast unchanged and is raised to 0 by the payload's writer.
        ServerPlayNetworking.send(player, new SocialFriendsSnapshotPayload(
                List.copyOf(entries),
                isSurvival(),
                (int) Math.min(Integer.MAX_VALUE, cd)));
    }

    /**
     * The environment variable wins when it is set and not blank; otherwise the system property is
     * used, with "lobby" as its default. Only a trimmed, case-insensitive "farm" counts as
     * survival, e.g. " FARM " gives true and "lobby" gives false.
     */
    private static boolean isSurvival() {
        String role = System.getenv("VANILLA_SERVER_ROLE");
        if (role == null || role.isBlank()) {
            role = System.getProperty("vanilla.server.role", "lobby");
        }
        return "farm".equalsIgnoreCase(role.trim());
    }

    public static void sendParty(ServerPlayer player) {
        Optional<PartyService> svc = VanillaServices.party();
        if (svc.isEmpty()) {
            ServerPlayNetworking.send(player, SocialPartySnapshotPayload.empty());
            return;
        }
        PartyService party = svc.get();
        Optional<UUID> partyId = party.partyIdOf(player.getUUID());
        // Both cooldowns are read before the membership check so that a player who is not in a
        // party still sees them.
        long leaderCd = party.tpToLeaderCooldownRemainingSeconds(player.getUUID());
        long summonCd = party.summonCooldownRemainingSeconds(player.getUUID());
        // With no party the snapshot carries an empty id and no members, but it keeps the real
        // cooldowns, unlike SocialPartySnapshotPayload.empty(), which zeroes them.
        if (partyId.isEmpty()) {
            ServerPlayNetworking.send(player, new SocialPartySnapshotPayload(
                    Optional.empty(), List.of(),
                    (int) Math.min(Integer.MAX_VALUE, leaderCd),
                    (int) Math.min(Integer.MAX_VALUE, summonCd)));
            return;
        }
        List<SocialPartySnapshotPayload.Member> members = new ArrayList<>();
        // Members are looked up by the player's UUID, not by partyId.
        for (PartyMember m : party.members(player.getUUID())) {
            members.add(new SocialPartySnapshotPayload.Member(
                    m.uuid(), m.name(), m.online(), m.leader()));
        }
        ServerPlayNetworking.send(player, new SocialPartySnapshotPayload(
                partyId,
                List.copyOf(members),
                (int) Math.min(Integer.MAX_VALUE, leaderCd),
                (int) Math.min(Integer.MAX_VALUE, summonCd)));
    }
}
