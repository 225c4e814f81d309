// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<Integer> lastData = new ArrayList<>();
    private final List<ContainerListener> listeners = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        lastSlots.add(ItemStack.EMPTY);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        lastData.add(null);
        return dataSlot;
    }

    public void addSlotListener(ContainerListener listener) {
        listeners.add(listener);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    /** What the client does when a data value arrives. */
    public void setData(int id, int value) {
        dataSlots.get(id).set(value);
    }

    /** Tells each listener of every slot and data value that changed since the last call. */
    public void broadcastChanges() {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItem();
            ItemStack last = lastSlots.get(i);
            if (now.getCount() != last.getCount() || !ItemStack.isSameItemSameComponents(now, last)) {
                lastSlots.set(i, now.copy());
                for (ContainerListener listener : listeners) {
                    listener.slotChanged(this, i, now.copy());
                }
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            int value = dataSlots.get(i).get();
            if (lastData.get(i) == null || lastData.get(i) != value) {
                lastData.set(i, value);
                for (ContainerListener listener : listeners) {
                    listener.dataChanged(this, i, value);
                }
            }
        }
    }

    /** Merges into matching stacks, then fills empty slots that accept it; true when anything moved. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        int before = stack.getCount();
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack held = slot.getItem();
                int limit = slot.getMaxStackSize(stack);
                if (pass == 0 && !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                    int moved = Math.min(stack.getCount(), limit - held.getCount());
                    if (moved > 0) {
                        held.grow(moved);
                        stack.shrink(moved);
                        slot.set(held);
                    }
                } else if (pass == 1 && held.isEmpty() && slot.mayPlace(stack)) {
                    // Keeps filling further empty slots, whereas the game's version stops after
                    // the first empty slot it fills.
                    slot.set(stack.split(limit));
                }
            }
        }
        return stack.getCount() != before;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** The carried stack goes back to the inventory; what does not fit is dropped. */
    public void removed(Player player) {
        if (!carried.isEmpty() && !player.getInventory().add(carried)) {
            player.drop(carried, false);
        }
        carried = ItemStack.EMPTY;
    }

    /** PICKUP takes, places, merges or swaps as a player expects; QUICK_MOVE shift-clicks. */
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Any id outside the slots is ignored, whereas the game treats a PICKUP outside the window
        // as dropping the carried stack.
        if (slotId < 0 || slotId >= slots.size()) {
            return;
        }
        Slot slot = slots.get(slotId);
        if (input == ContainerInput.QUICK_MOVE) {
            if (slot.mayPickup(player)) {
                // Repeats while the slot holds anything; the game repeats only while the slot
                // holds the same item that was just moved.
                while (!quickMoveStack(player, slotId).isEmpty() && slot.hasItem()) {
                    // Again until nothing more moves.
                }
            }
            return;
        }
        // SWAP, CLONE, THROW, QUICK_CRAFT and PICKUP_ALL do nothing here, whereas the game carries
        // each out.
        if (input != ContainerInput.PICKUP) {
            return;
        }
        ItemStack held = slot.getItem();
        if (held.isEmpty()) {
            if (!carried.isEmpty() && slot.mayPlace(carried)) {
                int placed = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried));
                slot.set(carried.split(placed));
            }
        } else if (slot.mayPickup(player)) {
            if (carried.isEmpty()) {
                carried = slot.remove(button == 0 ? held.getCount() : (held.getCount() + 1) / 2);
            } else if (slot.mayPlace(carried) && ItemStack.isSameItemSameComponents(held, carried)) {
                int moved = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried) - held.getCount());
                if (moved > 0) {
                    held.grow(moved);
                    carried.shrink(moved);
                    slot.set(held);
                }
            } else if (slot.mayPlace(carried) && carried.getCount() <= slot.getMaxStackSize(carried)) {
                slot.set(carried);
                carried = held;
            }
        }
        if (carried.isEmpty()) {
            carried = ItemStack.EMPTY;
        }
    }
}
