/*
 * Carries a screen identifier string from server to client so the client can open a help screen.
 * The three constants are the identifiers defined here, and CODEC writes and reads the single
 * string field.
 */
package com.selnenix.api.help.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record OpenHelpScreenPayload(String screenId) implements CustomPacketPayload {

    public static final String TERRENOS = "terrenos";
    public static final String RULES_SURVIVAL = "rules_survival";
    public static final String MENU = "menu";

    public static final CustomPacketPayload.Type<OpenHelpScreenPayload> TYPE = HelpPayloadIds.OPEN_HELP;

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenHelpScreenPayload> CODEC = StreamCodec.of(
            (buf, p) -> write(buf, p),
            buf -> read(buf)
    );

    private static void write(RegistryFriendlyByteBuf buf, OpenHelpScreenPayload p) {
        // Caps the id at 64 characters, and read uses the same cap so both sides agree. A longer
        // screenId makes writeUtf throw when encoding.
        buf.writeUtf(p.screenId, 64);
    }

    private static OpenHelpScreenPayload read(RegistryFriendlyByteBuf buf) {
        return new OpenHelpScreenPayload(buf.readUtf(64));
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
