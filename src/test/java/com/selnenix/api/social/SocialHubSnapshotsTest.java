/*
 * Tests how SocialHubSnapshots.send answers a social hub tab with exactly one snapshot payload for
 * the player. The party tab, which is also the default for a null tab, carries the party id, its
 * members and two cooldowns. The friends tab carries the friend list, a survival flag and a
 * teleport cooldown squeezed into an int. The services are fakes bound through VanillaServices,
 * and every payload goes through the stub networking, which encodes and decodes it before queuing
 * it on the player.
 */
package com.selnenix.api.social;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.selnenix.api.TestHost;
import com.selnenix.api.friends.FriendEntry;
import com.selnenix.api.friends.FriendsService;
import com.selnenix.api.party.PartyMember;
import com.selnenix.api.party.PartyService;
import com.selnenix.api.service.VanillaServices;
import com.selnenix.api.social.network.SocialFriendsSnapshotPayload;
import com.selnenix.api.social.network.SocialPartySnapshotPayload;
import com.selnenix.api.social.network.SocialPayloadTypes;
import com.selnenix.example.CallerExample;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SocialHubSnapshotsTest {

    private static final UUID PARTY = UUID.randomUUID();

    private final ServerPlayer player = new ServerPlayer(UUID.randomUUID());
    private final List<PartyMember> party = List.of(new PartyMember(UUID.randomUUID(), "Ana", true, true),
            new PartyMember(player.getUUID(), "Bia", true, false), new PartyMember(UUID.randomUUID(), "Caio", false, false));

    @BeforeEach
    void register() {
        // Runs before every test against the shared static registry, so it must not fail when
        // called again; send fails on any payload whose type is not registered clientbound.
        SocialPayloadTypes.registerPlay();
        // Clears any role left by survivalComesFromTheServerRole, so the other tests see the
        // default survival flag of false.
        System.clearProperty("vanilla.server.role");
    }

    @AfterEach
    void unbind() {
        // Unbinds the fakes, so a test that binds nothing really runs without services.
        VanillaServices.bind(null);
        System.clearProperty("vanilla.server.role");
    }

    private CustomPacketPayload send(SocialHubTab tab) {
        SocialHubSnapshots.send(player, tab);
        assertEquals(1, player.receivedPayloads().size());
        // Takes the payload off the queue, so the next call's size check starts again from zero.
        return player.receivedPayloads().removeFirst();
    }

    /** A party service keyed by player, as its contract says: a player outside the party has none. */
    private void bindServices() {
        CallerExample.Registry services = new CallerExample.Registry();
        services.register(PartyService.class, TestHost.service(PartyService.class, (method, args) -> {
            // Both party methods get the player's UUID as their first argument, and membership
            // alone decides whether they give the party or nothing.
            boolean member = party.stream().anyMatch(m -> m.uuid().equals(args[0]));
            return switch (method) {
                case "partyIdOf" -> member ? Optional.of(PARTY) : Optional.empty();
                case "members" -> member ? party : List.of();
                // The cooldowns do not depend on membership, which is why the stranger below still
                // gets 120 and 900.
                case "tpToLeaderCooldownRemainingSeconds" -> 120L;
                case "summonCooldownRemainingSeconds" -> 900L;
                // Any other method the snapshot code calls fails the test here.
                default -> throw new UnsupportedOperationException(method);
            };
        }));
        services.register(FriendsService.class, TestHost.service(FriendsService.class, (method, args) -> switch (method) {
            case "list" -> List.of(new FriendEntry(party.getFirst().uuid(), "Ana", true), new FriendEntry(PARTY, "Davi", false));
            // This is above Integer.MAX_VALUE (2,147,483,647), so the int field of the friends
            // payload can only hold the clamped maximum.
            case "tpCooldownRemainingSeconds" -> 3_000_000_000L;
            default -> throw new UnsupportedOperationException(method);
        }));
        VanillaServices.bind(services);
    }

    @Test
    void partyTabSendsThePlayersPartyWithMembersAndCooldowns() {
        bindServices();
        assertEquals(new SocialPartySnapshotPayload(Optional.of(PARTY), List.of(
                        new SocialPartySnapshotPayload.Member(party.get(0).uuid(), "Ana", true, true),
                        new SocialPartySnapshotPayload.Member(player.getUUID(), "Bia", true, false),
                        new SocialPartySnapshotPayload.Member(party.get(2).uuid(), "Caio", false, false)), 120, 900),
                send(SocialHubTab.PARTY));
        // A null tab is answered like the party tab.
        assertEquals(SocialPartySnapshotPayload.class, send(null).getClass());
    }

    @Test
    void friendsTabSendsTheListWithTheCooldownClamped() {
        bindServices();
        assertEquals(new SocialFriendsSnapshotPayload(List.of(
                        new SocialFriendsSnapshotPayload.Entry(party.getFirst().uuid(), "Ana", true),
                        new SocialFriendsSnapshotPayload.Entry(PARTY, "Davi", false)), false, Integer.MAX_VALUE),
                send(SocialHubTab.FRIENDS));
    }

    @Test
    void withoutServicesOrPartyTheSnapshotsAreEmpty() {
        // With nothing bound, the party snapshot is the empty one, and the friends snapshot has no
        // entries, survival false and a cooldown of 0.
        assertEquals(SocialPartySnapshotPayload.empty(), send(SocialHubTab.PARTY));
        assertEquals(new SocialFriendsSnapshotPayload(List.of(), false, 0), send(SocialHubTab.FRIENDS));

        ServerPlayer stranger = new ServerPlayer(UUID.randomUUID());
        bindServices();
        SocialHubSnapshots.send(stranger, SocialHubTab.PARTY);
        // Outside the party, the id and member list are empty, but the cooldowns are still
        // reported.
        assertEquals(new SocialPartySnapshotPayload(Optional.empty(), List.of(), 120, 900), stranger.receivedPayloads().getFirst());
    }

    @Test
    void survivalComesFromTheServerRole() {
        // Skipped when the environment variable is set, so the result depends on the system
        // property alone.
        assumeTrue(System.getenv("VANILLA_SERVER_ROLE") == null);
        // Surrounding spaces and upper case still count as the farm role, which marks survival.
        System.setProperty("vanilla.server.role", " FARM ");
        assertEquals(true, ((SocialFriendsSnapshotPayload) send(SocialHubTab.FRIENDS)).survival());
        System.setProperty("vanilla.server.role", "lobby");
        assertEquals(false, ((SocialFriendsSnapshotPayload) send(SocialHubTab.FRIENDS)).survival());
    }
}
