/*
 * Exposes the ShopFilterViewModel string key as a Provider, backed by one shared instance.
 */
package ru.melvilor.dmbonus.presentation.shopfilter;

import java.util.Objects;

import javax.inject.Provider;

public final class ShopFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the same holder instance on every call; the holder class loads, and builds it, on
   * first use.
   */
  public static ShopFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ShopFilterViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException if the key method ever returns null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final ShopFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopFilterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
