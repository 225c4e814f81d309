// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    public abstract int get();

    public abstract void set(int value);
}
