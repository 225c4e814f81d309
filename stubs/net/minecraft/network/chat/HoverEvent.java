// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.network.chat;

public interface HoverEvent {
    record ShowText(Component value) implements HoverEvent {
    }
}
