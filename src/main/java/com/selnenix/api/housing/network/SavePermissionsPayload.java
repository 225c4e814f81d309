/*
 * Sends a spot id plus a list of member permission entries, each holding a UUID, a name and five
 * boolean flags. write emits the id, the member count and then each member's fields in a fixed
 * order that read consumes the same way, so both methods must change together. Decoding yields an
 * unmodifiable list.
 */
package com.selnenix.api.housing.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SavePermissionsPayload(int spotId, List<SavePermissionsPayload.Member> members) implements CustomPacketPayload {
    public static final Type<SavePermissionsPayload> TYPE = HousingPayloadIds.SAVE_PERMISSIONS;
    public static final StreamCodec<RegistryFriendlyByteBuf, SavePermissionsPayload> CODEC = StreamCodec.of(
            (buf, value) -> write(buf, value),
            buf -> read(buf)
    );

    /**
     * One member's entry; the five flags travel in declaration order after the uuid and name.
     */
    public record Member(UUID uuid, String name, boolean canDoors, boolean canContainers, boolean canBuild, boolean canTp, boolean canManage) {}

    private static void write(RegistryFriendlyByteBuf buf, SavePermissionsPayload p) {
        buf.writeVarInt(p.spotId());
        buf.writeVarInt(p.members().size());
        for (Member m : p.members()) {
            buf.writeUUID(m.uuid());
            // A null name is sent as an empty string, so a decoded Member never has a null name;
            // names longer than 32 characters make the encoder throw.
            buf.writeUtf(m.name() == null ? "" : m.name(), 32);
            buf.writeBoolean(m.canDoors());
            buf.writeBoolean(m.canContainers());
            buf.writeBoolean(m.canBuild());
            buf.writeBoolean(m.canTp());
            buf.writeBoolean(m.canManage());
        }
    }

    private static SavePermissionsPayload read(RegistryFriendlyByteBuf buf) {
        int spotId = buf.readVarInt();
        int n = buf.readVarInt();
        List<Member> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new Member(buf.readUUID(), buf.readUtf(32), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean()));
        }
        return new SavePermissionsPayload(spotId, List.copyOf(list));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
