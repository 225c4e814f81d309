// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final List<Component> systemMessages = new ArrayList<>();
    private final List<CustomPacketPayload> receivedPayloads = new ArrayList<>();

    public ServerPlayer(UUID uuid) {
        super(uuid);
    }

    public void sendSystemMessage(Component message) {
        systemMessages.add(message);
    }

    /** The chat messages sent to this player. */
    public List<Component> systemMessages() {
        return systemMessages;
    }

    /** The payloads this player's client has received, as it decoded them. */
    public List<CustomPacketPayload> receivedPayloads() {
        return receivedPayloads;
    }

    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
            containerMenu = null;
        }
    }
}
