/*
 * Carries the party view for one player: an optional party id, the member list, and the cooldowns
 * in seconds for teleporting to the leader and for summoning. write sends a presence flag followed
 * by the UUID only when there is a party, then the members, then both cooldowns raised to at least
 * zero. read follows the same order.
 */
package com.selnenix.api.social.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SocialPartySnapshotPayload(Optional<UUID> partyId,
                                         List<Member> members,
                                         int toLeaderCooldownSeconds,
                                         int summonCooldownSeconds)
        implements CustomPacketPayload {

    public static final Type<SocialPartySnapshotPayload> TYPE = SocialPayloadIds.PARTY_SNAPSHOT;

    public record Member(UUID uuid, String name, boolean online, boolean leader) {}

    /**
     * No party, no members and both cooldowns at zero; SocialHubSnapshots sends this when no party
     * service is available.
     */
    public static SocialPartySnapshotPayload empty() {
        return new SocialPartySnapshotPayload(
                Optional.empty(), List.of(), 0, 0);
    }

    public static final StreamCodec<RegistryFriendlyByteBuf, SocialPartySnapshotPayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> write(buf, payload),
                    buf -> read(buf));

    private static void write(RegistryFriendlyByteBuf buf, SocialPartySnapshotPayload payload) {
        // The presence flag tells read whether 16 UUID bytes follow; without it the decoder could
        // not tell an absent id from the member count.
        buf.writeBoolean(payload.partyId().isPresent());
        payload.partyId().ifPresent(buf::writeUUID);
        // The count lets read presize its list and loop exactly that many times.
        buf.writeVarInt(payload.members().size());
        for (Member m : payload.members()) {
            buf.writeUUID(m.uuid());
            buf.writeUtf(m.name());
            buf.writeBoolean(m.online());
            // Each member is written as uuid, name, online, leader, and read passes the values to
            // Member in that same left-to-right order.
            buf.writeBoolean(m.leader());
        }
        // Negative cooldowns are sent as 0, e.g. -1 goes out as 0; read takes the values as they
        // come.
        buf.writeVarInt(Math.max(0, payload.toLeaderCooldownSeconds()));
        buf.writeVarInt(Math.max(0, payload.summonCooldownSeconds()));
    }

    private static SocialPartySnapshotPayload read(RegistryFriendlyByteBuf buf) {
        // The flag is read first, and readUUID runs only when it is true.
        Optional<UUID> partyId = buf.readBoolean()
                ? Optional.of(buf.readUUID())
                : Optional.empty();
        int size = buf.readVarInt();
        List<Member> members = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            members.add(new Member(
                    buf.readUUID(),
                    buf.readUtf(),
                    buf.readBoolean(),
                    buf.readBoolean()));
        }
        int toLeader = buf.readVarInt();
        int summon = buf.readVarInt();
        return new SocialPartySnapshotPayload(partyId, List.copyOf(members), toLeader, summon);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
