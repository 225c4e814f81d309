/*
 * Holds one ServiceRegistry in a volatile static field and exposes it through typed lookups. bind
 * sets or clears the field, and registry() wraps it in an Optional. Each accessor reads the field
 * once through registry() and then asks that registry for one service interface through flatMap. A
 * missing registry and a missing registration therefore both give an empty Optional. Every
 * accessor returns empty until bind has been called with a non-null registry.
 */
package com.selnenix.api.service;

import com.selnenix.api.admin.AdminService;
import com.selnenix.api.combat.CombatTagService;
import com.selnenix.api.combat.PvpPolicy;
import com.selnenix.api.duel.DuelService;
import com.selnenix.api.economy.EconomyService;
import com.selnenix.api.friends.FriendsService;
import com.selnenix.api.grave.GraveService;
import com.selnenix.api.housing.HousingService;
import com.selnenix.api.levels.XpService;
import com.selnenix.api.lobby.LobbySeatService;
import com.selnenix.api.loginreward.LoginRewardService;
import com.selnenix.api.party.PartyService;
import com.selnenix.api.permission.PermissionCatalog;
import com.selnenix.api.permission.PermissionChecker;
import com.selnenix.api.permission.PermissionListProvider;
import com.selnenix.api.player.PlayerNameLookup;
import com.selnenix.api.proxy.PlayerStateService;
import com.selnenix.api.shop.ShopService;
import com.selnenix.api.trade.TradeService;

import java.util.Optional;

/**
 * Static holder for the per-side {@link ServiceRegistry}, bound with
 * {@link #bind(ServiceRegistry)} and read through the static accessors.
 */
public final class VanillaServices {

  /**
   * Marked volatile so that a binding made on one thread is seen by accessors on other threads
   * without extra locking.
   */
  private static volatile ServiceRegistry registry;

  /**
   * Private constructor, because the class has only static members and is not meant to be
   * instantiated.
   */
  private VanillaServices() {
  }

  /**
   * Binds the per-side registry. Subsequent calls replace the previous binding;
   * binding {@code null} removes it.
   */
  public static void bind(ServiceRegistry newRegistry) {
    registry = newRegistry;
  }

  /**
   * @return the currently bound registry, or empty if none is bound
   */
  public static Optional<ServiceRegistry> registry() {
    // Reads the field exactly once, so a concurrent bind(null) cannot turn a checked value into
    // null. ofNullable maps the unbound state to empty instead of throwing.
    return Optional.ofNullable(registry);
  }

  // Convenience accessors for the service types; each is empty when no
  // registry is bound or the service isn't registered.

  public static Optional<PermissionChecker> permissions() {
    // Uses flatMap rather than map because ServiceRegistry.get already returns an Optional. A
    // bound registry without a PermissionChecker gives empty from get, and an unbound one gives
    // empty before get is ever called.
    return registry().flatMap(r -> r.get(PermissionChecker.class));
  }

  public static Optional<EconomyService> economy() {
    return registry().flatMap(r -> r.get(EconomyService.class));
  }

  public static Optional<PermissionCatalog> permissionCatalog() {
    return registry().flatMap(r -> r.get(PermissionCatalog.class));
  }

  public static Optional<PermissionListProvider> permissionListProvider() {
    return registry().flatMap(r -> r.get(PermissionListProvider.class));
  }

  public static Optional<TradeService> trade() {
    return registry().flatMap(r -> r.get(TradeService.class));
  }

  public static Optional<FriendsService> friends() {
    return registry().flatMap(r -> r.get(FriendsService.class));
  }

  public static Optional<PartyService> party() {
    return registry().flatMap(r -> r.get(PartyService.class));
  }

  public static Optional<DuelService> duel() {
    return registry().flatMap(r -> r.get(DuelService.class));
  }

  public static Optional<HousingService> housing() {
    return registry().flatMap(r -> r.get(HousingService.class));
  }

  public static Optional<XpService> xp() {
    return registry().flatMap(r -> r.get(XpService.class));
  }

  public static Optional<PvpPolicy> pvp() {
    return registry().flatMap(r -> r.get(PvpPolicy.class));
  }

  public static Optional<CombatTagService> combatTag() {
    return registry().flatMap(r -> r.get(CombatTagService.class));
  }

  public static Optional<PlayerNameLookup> playerNames() {
    return registry().flatMap(r -> r.get(PlayerNameLookup.class));
  }

  public static Optional<PlayerStateService> playerState() {
    return registry().flatMap(r -> r.get(PlayerStateService.class));
  }

  public static Optional<ShopService> shop() {
    return registry().flatMap(r -> r.get(ShopService.class));
  }

  public static Optional<AdminService> admin() {
    return registry().flatMap(r -> r.get(AdminService.class));
  }

  public static Optional<LobbySeatService> lobbySeats() {
    return registry().flatMap(r -> r.get(LobbySeatService.class));
  }

  public static Optional<GraveService> graves() {
    return registry().flatMap(r -> r.get(GraveService.class));
  }

  public static Optional<LoginRewardService> loginReward() {
    return registry().flatMap(r -> r.get(LoginRewardService.class));
  }
}
