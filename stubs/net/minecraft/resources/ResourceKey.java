// Stand-in for the host (Minecraft), written from this project's callers; not the game's code.
package net.minecraft.resources;

/** Names a registry inside a RegistryAccess. */
public record ResourceKey<T>(Identifier location) {
}
