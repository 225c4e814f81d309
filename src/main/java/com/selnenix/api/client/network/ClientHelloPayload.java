/*
 * Serverbound hello message carrying a protocol number and a mod version string, serialized as a
 * varint followed by a length-capped UTF string.
 */
package com.selnenix.api.client.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ClientHelloPayload(int protocolVersion, String modVersion) implements CustomPacketPayload {

    public static final Type<ClientHelloPayload> TYPE = ClientGatePayloadIds.HELLO;
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientHelloPayload> CODEC =
            StreamCodec.of(ClientHelloPayload::write, ClientHelloPayload::read);

    private static void write(RegistryFriendlyByteBuf buf, ClientHelloPayload p) {
        buf.writeVarInt(p.protocolVersion());
        // A null version is written as empty text, so read never yields null; the cap of 32 must
        // match the one used in read.
        buf.writeUtf(p.modVersion() == null ? "" : p.modVersion(), 32);
    }

    private static ClientHelloPayload read(RegistryFriendlyByteBuf buf) {
        // Fields are read in the same order write emits them, with readUtf enforcing the same
        // limit of 32.
        return new ClientHelloPayload(buf.readVarInt(), buf.readUtf(32));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
