/*
 * Cleans enchantment lists for login rewards and writes them onto item stacks. sanitize normalizes
 * ids, clamps levels and caps the count. Both apply and the open-board payload run lists through
 * it, so any list it returns holds at most MAX distinct lowercase ids with levels from 1 to
 * MAX_LEVEL.
 */
package com.selnenix.api.loginreward;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/** Normalization for login-reward enchantments. */
public final class LoginRewardEnchantments {
    private LoginRewardEnchantments() {}

    public static final int MAX = 6;
    public static final int MAX_LEVEL = 10;
    /**
     * Lowercase namespace:path only, which is why sanitize trims and lowercases first;
     * "minecraft:sharpness" passes, a bare "sharpness" does not.
     */
    static final Pattern ID = Pattern.compile("^[a-z0-9_.-]+:[a-z0-9_./-]+$");

    public record Spec(String id, int level) {}

    public static List<Spec> sanitize(List<Spec> raw) {
        if (raw == null || raw.isEmpty()) return List.of();
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        for (Spec spec : raw) {
            if (spec == null || spec.id() == null) continue;
            String id = spec.id().trim().toLowerCase(Locale.ROOT);
            if (id.isEmpty() || !ID.matcher(id).matches()) continue;
            int level = Math.max(1, Math.min(MAX_LEVEL, spec.level()));
            // Once six ids are held, a new id is skipped. A repeat of a held id still reaches put,
            // which changes its level while LinkedHashMap keeps its first position: sharpness 3
            // then sharpness 7 leaves one sharpness 7 in the first place.
            if (map.size() >= MAX && !map.containsKey(id)) continue;
            map.put(id, level);
        }
        List<Spec> out = new ArrayList<>(map.size());
        for (Map.Entry<String, Integer> e : map.entrySet()) out.add(new Spec(e.getKey(), e.getValue()));
        return List.copyOf(out);
    }

    /** Apply clamped enchantments to a stack (registry lookup). */
    public static void apply(ItemStack stack, List<Spec> specs, RegistryAccess access) {
        if (stack == null || stack.isEmpty() || access == null) return;
        List<Spec> clean = sanitize(specs);
        if (clean.isEmpty()) return;

        // lookupOrThrow fails rather than returning null if the registry access has no enchantment
        // registry; ids that parse but are not registered are simply skipped below.
        Registry<Enchantment> registry = access.lookupOrThrow(Registries.ENCHANTMENT);
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        boolean any = false;
        for (Spec spec : clean) {
            Identifier id = Identifier.tryParse(spec.id());
            if (id == null) continue;
            Holder.Reference<Enchantment> holder = registry.get(id).orElse(null);
            if (holder == null) continue;
            int max = Math.max(1, holder.value().getMaxLevel());
            // The cap is the larger of the enchantment's own max and MAX_LEVEL, so levels above
            // the vanilla max survive: sharpness (max 5) asked at 8 gets cap max(5,10)=10 and
            // stays 8.
            int level = Math.max(1, Math.min(spec.level(), Math.max(max, MAX_LEVEL)));
            mutable.set(holder, level);
            any = true;
        }
        // Built from an empty set, so once any id resolves the stack's enchantments become just
        // these; if none resolve, the stack is left as it was.
        if (any) EnchantmentHelper.setEnchantments(stack, mutable.toImmutable());
    }
}
