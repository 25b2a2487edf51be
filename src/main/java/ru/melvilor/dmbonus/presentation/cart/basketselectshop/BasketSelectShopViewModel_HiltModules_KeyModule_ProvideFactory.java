/*
 * Exposes KeyModule's key string as a Provider<String>. get and the static provide both return
 * KeyModule.provide's value after rejecting null. create hands out one shared instance kept in
 * InstanceHolder.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectshop;

import java.util.Objects;

import javax.inject.Provider;

public final class BasketSelectShopViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BasketSelectShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BasketSelectShopViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * The holder class initialises on first use, so the single instance is built lazily and without
   * explicit locking.
   */
  public static final class InstanceHolder {
    private static final BasketSelectShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasketSelectShopViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
