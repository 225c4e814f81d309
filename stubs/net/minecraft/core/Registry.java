// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, Holder.Reference<T>> byId = new HashMap<>();
    private final Map<T, Identifier> keys = new IdentityHashMap<>();

    /** Refuses an id that is already registered. */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration: " + id);
        }
        registry.byId.put(id, new Holder.Reference<>(value));
        registry.keys.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }

    public Optional<T> getOptional(Identifier id) {
        return get(id).map(Holder::value);
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }
}
