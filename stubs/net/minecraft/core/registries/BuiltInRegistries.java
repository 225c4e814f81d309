// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<MenuType<?>> MENU = new Registry<>();

    static {
        // The game registers every item at start-up, before any lookup.
        Items.bootstrap();
    }

    private BuiltInRegistries() {
    }
}
