/*
 * Asks the other side for the data of one social hub tab. The tab is sent as its single-byte id
 * and mapped back through SocialHubTab.fromId.
 */
package com.selnenix.api.social.network;

import com.selnenix.api.social.SocialHubTab;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SocialHubRequestPayload(SocialHubTab tab) implements CustomPacketPayload {

    public static final Type<SocialHubRequestPayload> TYPE = SocialPayloadIds.HUB_REQUEST;

    public static final StreamCodec<RegistryFriendlyByteBuf, SocialHubRequestPayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> write(buf, payload),
                    buf -> read(buf));

    private static void write(RegistryFriendlyByteBuf buf, SocialHubRequestPayload payload) {
        // One byte is enough for a tab, since each id is a byte constant in SocialHubTab.
        buf.writeByte(payload.tab().id());
    }

    private static SocialHubRequestPayload read(RegistryFriendlyByteBuf buf) {
        // fromId turns any byte other than PARTY's id into FRIENDS, e.g. 1 gives PARTY while 0 or
        // 7 both give FRIENDS, so an unknown byte never fails to decode.
        return new SocialHubRequestPayload(SocialHubTab.fromId(buf.readByte()));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
