/*
 * Defines a store of lobby seats keyed by block position, each with a yaw; Seat rebuilds its
 * BlockPos from the stored coordinates.
 */
package com.selnenix.api.lobby;

import java.util.List;

import net.minecraft.core.BlockPos;

public interface LobbySeatService {

    boolean isSeat(BlockPos pos);

    boolean add(BlockPos pos, float yaw);

    boolean remove(BlockPos pos);

    /** Lists all seats. */
    List<Seat> list();

    record Seat(int x, int y, int z, float yaw) {
        public BlockPos blockPos() {
            return new BlockPos(x, y, z);
        }
    }
}
