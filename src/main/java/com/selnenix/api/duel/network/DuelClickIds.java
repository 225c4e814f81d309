/*
 * Fixed identifier in the vanilla-duel namespace for the invite click action.
 */
package com.selnenix.api.duel.network;

import net.minecraft.resources.Identifier;

public final class DuelClickIds {

    public static final Identifier INVITE_ACTION =
            Identifier.fromNamespaceAndPath("vanilla-duel", "invite_action");

    private DuelClickIds() {
    }
}
