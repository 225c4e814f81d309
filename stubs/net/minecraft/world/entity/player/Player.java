// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/** The client's player. */
public class Player {
    public AbstractContainerMenu containerMenu;

    private final UUID uuid;
    private final Inventory inventory = new Inventory(this);
    private final List<ItemStack> dropped = new ArrayList<>();

    public Player(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void drop(ItemStack stack, boolean retainOwnership) {
        dropped.add(stack);
    }

    /** What this player dropped into the world. */
    public List<ItemStack> dropped() {
        return dropped;
    }
}
