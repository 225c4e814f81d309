package com.selnenix.api.service;

import java.util.Optional;

/**
 * Minimal cross-module service locator, made reachable through {@link VanillaServices}.
 */
public interface ServiceRegistry {

  <T> void register(Class<T> type, T service);

  <T> Optional<T> get(Class<T> type);

  /**
   * Returns the service registered for {@code type}, failing if there is none.
   */
  <T> T require(Class<T> type);
}
