// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.nbt;

public record LongTag(long value) implements Tag {
}
