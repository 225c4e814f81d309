// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /** Own text, then each sibling's. */
    String getString();
}
