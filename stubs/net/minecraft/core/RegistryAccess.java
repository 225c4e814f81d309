// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public final class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    /** An access whose enchantment registry holds sharpness (max 5), unbreaking (3) and mending (1). */
    public static RegistryAccess withEnchantments() {
        // Holds just these three enchantments and no other registry, unlike the game's access, so
        // any other id finds nothing and any other key throws.
        Registry<Enchantment> enchantments = new Registry<>();
        Registry.register(enchantments, Identifier.fromNamespaceAndPath("minecraft", "sharpness"), new Enchantment(5));
        Registry.register(enchantments, Identifier.fromNamespaceAndPath("minecraft", "unbreaking"), new Enchantment(3));
        Registry.register(enchantments, Identifier.fromNamespaceAndPath("minecraft", "mending"), new Enchantment(1));
        RegistryAccess access = new RegistryAccess();
        access.registries.put(Registries.ENCHANTMENT, enchantments);
        return access;
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key.location());
        }
        return (Registry<T>) registry;
    }
}
