// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

public final class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> factory;

    public MenuType(MenuSupplier<T> factory, FeatureFlagSet flags) {
        this.factory = factory;
    }

    /** Builds the client's copy of the menu. */
    public T create(int containerId, Inventory inventory) {
        return factory.create(containerId, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
