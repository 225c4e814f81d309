/*
 * Defines one service call that takes an owning player and a list of item stacks and returns a
 * boolean result.
 */
package com.selnenix.api.grave;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public interface GraveService {

    boolean spawn(ServerPlayer owner, List<ItemStack> items);
}
