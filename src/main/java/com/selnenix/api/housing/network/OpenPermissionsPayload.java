/*
 * Server-to-client permission list for a plot, used by the permissions screen. It carries the spot
 * id and name, whether the caller owns the plot, the owner's UUID, and one Member row of five
 * permission flags per entry. The members are written behind a VarInt count, and read rebuilds
 * them into an unmodifiable list.
 */
package com.selnenix.api.housing.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * S2C: current plot permission list, for the permissions screen to fill in.
 */
public record OpenPermissionsPayload(int spotId, String spotName,
                                     boolean callerIsOwner, UUID ownerUuid,
                                     List<Member> members) implements CustomPacketPayload {

    public static final Type<OpenPermissionsPayload> TYPE = HousingPayloadIds.OPEN_PERMISSIONS;

    /** Per-member row. {@code name} is written as empty when null. */
    public record Member(UUID uuid, String name,
                         boolean canDoors, boolean canContainers, boolean canBuild,
                         boolean canTp, boolean canManage) {
    }

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenPermissionsPayload> CODEC =
            StreamCodec.of(OpenPermissionsPayload::write, OpenPermissionsPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, OpenPermissionsPayload p) {
        buf.writeVarInt(p.spotId);
        buf.writeUtf(p.spotName, 48);
        buf.writeBoolean(p.callerIsOwner);
        // A UUID is written as two longs, 16 bytes, and read back with readUUID in the same
        // position.
        buf.writeUUID(p.ownerUuid);
        // The count comes first, so the reader knows how many rows follow. An empty list writes
        // only a zero.
        buf.writeVarInt(p.members.size());
        for (Member m : p.members) {
            buf.writeUUID(m.uuid);
            // A null name is sent as an empty string, so the receiver sees "" and never null.
            // Member names are capped at 32 characters.
            buf.writeUtf(m.name == null ? "" : m.name, 32);
            buf.writeBoolean(m.canDoors);
            buf.writeBoolean(m.canContainers);
            buf.writeBoolean(m.canBuild);
            buf.writeBoolean(m.canTp);
            buf.writeBoolean(m.canManage);
        }
    }

    private static OpenPermissionsPayload read(RegistryFriendlyByteBuf buf) {
        int spotId = buf.readVarInt();
        String name = buf.readUtf(48);
        boolean owner = buf.readBoolean();
        UUID ownerUuid = buf.readUUID();
        // The row count read here decides both the list's initial capacity and the number of loop
        // passes. With n = 0, an empty list results.
        int n = buf.readVarInt();
        List<Member> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            // Each row reads its UUID, then the name, then the flags in write order: doors,
            // containers, build, tp, manage.
            list.add(new Member(buf.readUUID(), buf.readUtf(32),
                    buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
                    buf.readBoolean(), buf.readBoolean()));
        }
        // List.copyOf returns an unmodifiable list, so the receiver cannot add or remove members
        // from the decoded payload.
        return new OpenPermissionsPayload(spotId, name, owner, ownerUuid, List.copyOf(list));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
