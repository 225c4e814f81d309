/*
 * Covers the login reward helpers: enchantment specs are cleaned and then written onto a stack
 * through the enchantment registry, potion ids are cleaned to a lower-case namespaced form or
 * empty text, and the open-board payload keeps 20 slots and reports the claimable day.
 * RegistryAccess.withEnchantments supplies the registry that apply and level both read.
 */
package com.selnenix.api.loginreward;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.selnenix.api.loginreward.LoginRewardEnchantments.Spec;
import com.selnenix.api.loginreward.network.OpenLoginRewardPayload;
import com.selnenix.api.loginreward.network.OpenLoginRewardPayload.Slot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import org.junit.jupiter.api.Test;

class LoginRewardTest {

    private final RegistryAccess access = RegistryAccess.withEnchantments();

    /**
     * Resolves the minecraft enchantment by path in the same registry and reads its level from the
     * stack's ENCHANTMENTS component, so the stack must carry that component.
     */
    private int level(ItemStack stack, String path) {
        Registry<Enchantment> registry = access.lookupOrThrow(Registries.ENCHANTMENT);
        return stack.get(DataComponents.ENCHANTMENTS)
                .getLevel(registry.get(Identifier.fromNamespaceAndPath("minecraft", path)).orElseThrow());
    }

    @Test
    void enchantmentsAreSanitizedThenAppliedThroughTheRegistry() {
        // Tracing sanitize: ids are trimmed and lower-cased; the null spec, the null id and the id
        // with a space are dropped; level 0 becomes 1; the two sharpness specs end up as one entry
        // in the first's place with 99 capped at 10; and the list stops at six entries, so "i:j"
        // is cut.
        List<Spec> raw = Arrays.asList(new Spec(" Minecraft:Sharpness ", 3), null, new Spec(null, 2), new Spec("bad id", 1),
                new Spec("minecraft:mending", 0), new Spec("minecraft:sharpness", 99), new Spec("a:b", 1), new Spec("c:d", 1),
                new Spec("e:f", 1), new Spec("g:h", 1), new Spec("i:j", 1));
        assertEquals(List.of(new Spec("minecraft:sharpness", 10), new Spec("minecraft:mending", 1), new Spec("a:b", 1),
                new Spec("c:d", 1), new Spec("e:f", 1), new Spec("g:h", 1)), LoginRewardEnchantments.sanitize(raw));
        assertEquals(List.of(), LoginRewardEnchantments.sanitize(null));

        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.set(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        // The unknown id is skipped while the others apply: sharpness 8, mending 1, unbreaking
        // still 0.
        LoginRewardEnchantments.apply(sword, List.of(new Spec("minecraft:sharpness", 8), new Spec("minecraft:unknown", 2),
                new Spec("minecraft:mending", 1)), access);
        assertEquals(List.of(8, 1, 0), List.of(level(sword, "sharpness"), level(sword, "mending"), level(sword, "unbreaking")));

        // A second apply replaces the whole set rather than adding to it, so sharpness falls back
        // to 0.
        LoginRewardEnchantments.apply(sword, List.of(new Spec("minecraft:unbreaking", 2)), access);
        assertEquals(List.of(0, 2), List.of(level(sword, "sharpness"), level(sword, "unbreaking")));

        ItemStack plain = new ItemStack(Items.DIAMOND_SWORD);
        // When no id resolves, a stack without the component is left without it, and applying to
        // the empty stack is expected to pass without error.
        LoginRewardEnchantments.apply(plain, List.of(new Spec("minecraft:unknown", 2)), access);
        LoginRewardEnchantments.apply(ItemStack.EMPTY, List.of(new Spec("minecraft:mending", 1)), access);
        assertNull(plain.get(DataComponents.ENCHANTMENTS));
    }

    @Test
    void potionsAreTrimmedLowercasedOrEmpty() {
        // A path of 62 characters after "a:" is kept and 63 gives ""; a bare name or one with an
        // inner space also gives "".
        assertEquals("minecraft:long_swiftness", LoginRewardPotions.sanitize(" Minecraft:Long_Swiftness "));
        assertEquals("a:" + "p".repeat(62), LoginRewardPotions.sanitize("a:" + "p".repeat(62)));
        for (String bad : Arrays.asList(null, " ", "strength", "minecraft:long swiftness", "a:" + "p".repeat(63))) {
            assertEquals("", LoginRewardPotions.sanitize(bad), bad);
        }
    }

    @Test
    void boardGivesTheClaimableDayAndAlwaysTwentySlots() {
        // Even the empty board has 20 slots, with day 0 meaning nothing to claim.
        OpenLoginRewardPayload empty = OpenLoginRewardPayload.empty();
        assertEquals(20, empty.slots().size());
        assertEquals(0, empty.claimableDay());

        List<Slot> slots = new ArrayList<>();
        for (int day = 1; day <= 25; day++) {
            slots.add(new Slot("minecraft:diamond", day));
        }
        // Slot lookup is 1-based: day 1 gives the first slot, while 0 and 26 fall outside and give
        // an empty id with count 1.
        OpenLoginRewardPayload board = new OpenLoginRewardPayload(true, "Semana", "", 4, 3, true, slots);
        assertEquals(4, board.claimableDay());
        assertEquals(new Slot("minecraft:diamond", 1), board.slot(1));
        assertEquals(new Slot("", 1), board.slot(0));
        assertEquals(new Slot("", 1), board.slot(26));
        // claimableDay is 0 when the fifth argument is 20 or when either flag is false.
        assertEquals(0, new OpenLoginRewardPayload(true, "", "", 0, 20, true, slots).claimableDay());
        assertEquals(0, new OpenLoginRewardPayload(true, "", "", 0, 3, false, slots).claimableDay());
        assertEquals(0, new OpenLoginRewardPayload(false, "", "", 0, 3, true, slots).claimableDay());
    }
}
