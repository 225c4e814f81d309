package com.selnenix.api.economy;

/** Agrégats monétaires de lecture. */
public record EconomyStats(long treasury, long wallets, long totalSupply) {
}
