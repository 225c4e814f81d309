// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public final class Registries {
    public static final ResourceKey<Registry<Enchantment>> ENCHANTMENT =
            new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "enchantment"));

    private Registries() {
    }
}
