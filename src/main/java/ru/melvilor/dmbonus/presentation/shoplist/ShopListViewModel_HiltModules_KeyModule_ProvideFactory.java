/*
 * Exposes the ShopListViewModel string key as a Provider, backed by one shared instance.
 */
package ru.melvilor.dmbonus.presentation.shoplist;

import java.util.Objects;

import javax.inject.Provider;

public final class ShopListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the same holder instance on every call; the holder class loads, and builds it, on
   * first use.
   */
  public static ShopListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ShopListViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException if the key method ever returns null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final ShopListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
