package com.selnenix.api.lobby;

import java.util.List;

import net.minecraft.core.BlockPos;

public interface LobbySeatService {

    boolean isSeat(BlockPos pos);

    boolean add(BlockPos pos, float yaw);

    boolean remove(BlockPos pos);

    /** Lists all seats. */
    List<Seat> list();

    /**
     * Holds plain coordinates; blockPos() builds a new BlockPos on every call.
     */
    record Seat(int x, int y, int z, float yaw) {
        public net.minecraft.core.BlockPos blockPos() {
            return new net.minecraft.core.BlockPos(x, y, z);
        }
    }
}
