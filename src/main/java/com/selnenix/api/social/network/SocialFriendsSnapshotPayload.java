/*
 * Carries a player's friends list, a survival flag and the teleport cooldown in seconds. write
 * sends the count, then uuid, name and online for each friend, then the flag and the cooldown;
 * read mirrors that order exactly and returns an immutable list.
 */
package com.selnenix.api.social.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SocialFriendsSnapshotPayload(List<Entry> friends, boolean survival, int tpCooldownSeconds)
        implements CustomPacketPayload {

    public static final Type<SocialFriendsSnapshotPayload> TYPE = SocialPayloadIds.FRIENDS_SNAPSHOT;

    public record Entry(UUID uuid, String name, boolean online) {}

    public static final StreamCodec<RegistryFriendlyByteBuf, SocialFriendsSnapshotPayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> write(buf, payload),
                    buf -> read(buf));

    private static void write(RegistryFriendlyByteBuf buf, SocialFriendsSnapshotPayload payload) {
        // The count goes first so read knows how many entries to decode before it reaches the
        // trailing flag and cooldown.
        buf.writeVarInt(payload.friends().size());
        for (Entry e : payload.friends()) {
            buf.writeUUID(e.uuid());
            // No length is given here or in readUtf(), so both sides fall back to the buffer's
            // default maximum string length.
            buf.writeUtf(e.name());
            buf.writeBoolean(e.online());
        }
        // The survival flag and the cooldown come after the list, so read must finish the loop
        // before reading them.
        buf.writeBoolean(payload.survival());
        // A negative cooldown is sent as 0, e.g. -5 goes out as 0; read does not clamp again.
        buf.writeVarInt(Math.max(0, payload.tpCooldownSeconds()));
    }

    private static SocialFriendsSnapshotPayload read(RegistryFriendlyByteBuf buf) {
        int size = buf.readVarInt();
        List<Entry> friends = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            friends.add(new Entry(
                    buf.readUUID(),
                    buf.readUtf(),
                    buf.readBoolean()));
        }
        boolean survival = buf.readBoolean();
        int tpCooldownSeconds = buf.readVarInt();
        // List.copyOf gives the receiver a list it cannot modify.
        return new SocialFriendsSnapshotPayload(List.copyOf(friends), survival, tpCooldownSeconds);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
