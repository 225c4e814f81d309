/*
 * Carries a server-to-client snapshot of a party for a client HUD, one Row per member with
 * identity, online and leader flags, health, maximum health, food, a death flag and a dimension
 * string. CODEC ties write and read together; both walk the same varint count and the same
 * nine-field order per row, so any field change has to be made in both. read returns an
 * unmodifiable list, and equality is defined by the rows.
 */
package com.selnenix.api.party.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Snapshot del party del jugador para el monitor de HUD en el cliente.
 */
public record PartyHudPayload(List<Row> members) implements CustomPacketPayload {

    public static final Type<PartyHudPayload> TYPE = PartyPayloadIds.HUD_SNAPSHOT;

    public static final StreamCodec<RegistryFriendlyByteBuf, PartyHudPayload> CODEC = StreamCodec.of(
            PartyHudPayload::write,
            PartyHudPayload::read
    );

    /**
     * A snapshot with no rows; on the wire it is just a varint zero.
     */
    public static PartyHudPayload empty() {
        return new PartyHudPayload(List.of());
    }

    private static void write(RegistryFriendlyByteBuf buf, PartyHudPayload value) {
        // The row count goes first so read can size its list and know how many rows follow.
        buf.writeVarInt(value.members().size());
        for (Row row : value.members()) {
            // Field order here must match the argument order in read exactly; swapping two fields
            // of the same type, such as health and maxHealth, would decode without error but with
            // wrong values.
            buf.writeUUID(row.uuid());
            buf.writeUtf(row.name());
            buf.writeBoolean(row.online());
            buf.writeBoolean(row.leader());
            buf.writeFloat(row.health());
            buf.writeFloat(row.maxHealth());
            buf.writeVarInt(row.food());
            buf.writeBoolean(row.dead());
            buf.writeUtf(row.dimension());
        }
    }

    private static PartyHudPayload read(RegistryFriendlyByteBuf buf) {
        int size = buf.readVarInt();
        List<Row> members = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            members.add(new Row(
                    buf.readUUID(),
                    buf.readUtf(),
                    buf.readBoolean(),
                    buf.readBoolean(),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readVarInt(),
                    buf.readBoolean(),
                    buf.readUtf()
            ));
        }
        // List.copyOf makes the decoded member list unmodifiable.
        return new PartyHudPayload(List.copyOf(members));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PartyHudPayload that) {
            return Objects.equals(members, that.members);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(members);
    }

    /**
     * Fila de un miembro del party para el HUD.
     */
    public record Row(
            UUID uuid,
            String name,
            boolean online,
            boolean leader,
            float health,
            float maxHealth,
            int food,
            boolean dead,
            String dimension
    ) {
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof Row row) {
                // Float.compare is used for the floats, so NaN equals NaN and 0.0 differs from
                // -0.0, matching Float's own equals and keeping equals consistent with hashCode.
                return online == row.online && leader == row.leader && dead == row.dead && food == row.food
                        && Float.compare(row.health, health) == 0 && Float.compare(row.maxHealth, maxHealth) == 0
                        && Objects.equals(uuid, row.uuid) && Objects.equals(name, row.name)
                        && Objects.equals(dimension, row.dimension);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(uuid, name, online, leader, health, maxHealth, food, dead, dimension);
        }
    }
}
