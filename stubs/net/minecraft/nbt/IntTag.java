// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }
}
