// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
