package com.selnenix.api.party.network;

import net.minecraft.resources.Identifier;

/**
 * Identificadores de {@link net.minecraft.network.chat.ClickEvent.Custom} para las invitaciones de party.
 */
public final class PartyClickIds {

    /**
     * Click handlers match on this exact id, so changing it breaks invite links already sent to
     * chat.
     */
    public static final Identifier INVITE_ACTION = Identifier.fromNamespaceAndPath("vanilla-party", "invite_action");

    private PartyClickIds() {
    }
}
