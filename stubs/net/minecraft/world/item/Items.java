// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.world.item;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item AIR = register("air", 64);
    public static final Item BARRIER = register("barrier", 64);
    public static final Item COMPASS = register("compass", 64);
    public static final Item OAK_DOOR = register("oak_door", 64);
    public static final Item DIAMOND = register("diamond", 64);
    public static final Item STONE = register("stone", 64);
    public static final Item BREAD = register("bread", 64);
    public static final Item ENDER_PEARL = register("ender_pearl", 16);
    public static final Item DIAMOND_SWORD = register("diamond_sword", 1);

    static {
        for (String wood : List.of("spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "bamboo",
                "crimson", "warped", "copper", "exposed_copper", "weathered_copper", "oxidized_copper", "iron")) {
            register(wood + "_door", 64);
        }
    }

    private Items() {
    }

    /** Called by BuiltInRegistries so that every item is registered before the first lookup. */
    public static void bootstrap() {
    }

    private static Item register(String path, int maxStackSize) {
        // The display name is the path in words: dark_oak_door is "Dark Oak Door".
        String name = Arrays.stream(path.split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" "));
        return Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("minecraft", path),
                new Item(name, maxStackSize));
    }
}
