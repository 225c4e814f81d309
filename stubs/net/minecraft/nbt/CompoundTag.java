// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** Named tags; a read of the wrong tag type finds nothing. */
public final class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public void putString(String key, String value) {
        tags.put(key, new StringTag(value));
    }

    public void putInt(String key, int value) {
        tags.put(key, IntTag.valueOf(value));
    }

    public void putLong(String key, long value) {
        tags.put(key, new LongTag(value));
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public Optional<String> getString(String key) {
        return tags.get(key) instanceof StringTag tag ? Optional.of(tag.value()) : Optional.empty();
    }

    /**
     * Only an IntTag matches; the game's getInt also converts any other numeric tag, such as a
     * long.
     */
    public Optional<Integer> getInt(String key) {
        return tags.get(key) instanceof IntTag tag ? Optional.of(tag.value()) : Optional.empty();
    }

    public int getIntOr(String key, int fallback) {
        return getInt(key).orElse(fallback);
    }

    /**
     * Likewise only a LongTag; the game accepts any numeric tag.
     */
    public long getLongOr(String key, long fallback) {
        return tags.get(key) instanceof LongTag tag ? tag.value() : fallback;
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
