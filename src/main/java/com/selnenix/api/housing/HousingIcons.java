/*
 * Keeps the fixed list of door item ids allowed as icons and maps any input onto that list.
 * normalize cleans up a raw id and falls back to the oak door, while next and previous step
 * through the list with wraparound.
 */
package com.selnenix.api.housing;

import java.util.List;

public final class HousingIcons {

    public static final String DEFAULT = "minecraft:oak_door";

    public static final List<String> DOORS = List.of(
            "minecraft:oak_door",
            "minecraft:spruce_door",
            "minecraft:birch_door",
            "minecraft:jungle_door",
            "minecraft:acacia_door",
            "minecraft:dark_oak_door",
            "minecraft:mangrove_door",
            "minecraft:cherry_door",
            "minecraft:bamboo_door",
            "minecraft:crimson_door",
            "minecraft:warped_door",
            "minecraft:copper_door",
            "minecraft:exposed_copper_door",
            "minecraft:weathered_copper_door",
            "minecraft:oxidized_copper_door",
            "minecraft:iron_door"
    );

    private HousingIcons() {
    }

    public static String normalize(String iconItem) {
        if (iconItem == null || iconItem.isBlank()) {
            return DEFAULT;
        }
        String trimmed = iconItem.trim();
        // A bare path gets the minecraft namespace, so "birch_door" becomes
        // "minecraft:birch_door". An id in another namespace is kept as is and then fails the list
        // check below.
        if (!trimmed.contains(":")) {
            trimmed = "minecraft:" + trimmed;
        }
        // Anything not in DOORS, such as "minecraft:stone", maps to DEFAULT, which is also the
        // first list entry.
        return DOORS.contains(trimmed) ? trimmed : DEFAULT;
    }

    public static String next(String current) {
        String normalized = normalize(current);
        int idx = DOORS.indexOf(normalized);
        // normalize always returns a list member, so this branch does not run with the current
        // list.
        if (idx < 0) {
            return DOORS.get(0);
        }
        // Wraps at the end, so the iron door at index 15 is followed by index 0, the oak door.
        return DOORS.get((idx + 1) % DOORS.size());
    }

    public static String previous(String current) {
        String normalized = normalize(current);
        int idx = DOORS.indexOf(normalized);
        if (idx < 0) {
            return DOORS.get(0);
        }
        // Adding the size before the modulo keeps the index non-negative, so index 0 gives (0 - 1
        // + 16) % 16 = 15, the iron door.
        return DOORS.get((idx - 1 + DOORS.size()) % DOORS.size());
    }
}
