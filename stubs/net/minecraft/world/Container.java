// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /** Splits up to {@code amount} off the slot's stack. */
    ItemStack removeItem(int slot, int amount);

    /** Empties the slot and gives what it held. */
    ItemStack removeItemNoUpdate(int slot);

    void setChanged();

    void clearContent();
}
