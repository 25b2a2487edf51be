/*
 * Exposes ProductPageViewModel's key string as a Provider. create always returns one shared
 * instance, built when InstanceHolder is first loaded, and get and provide both delegate to
 * KeyModule.provide.
 */
package ru.melvilor.dmbonus.presentation.productpage;

import java.util.Objects;

import javax.inject.Provider;

public final class ProductPageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static ProductPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ProductPageViewModel_HiltModules.KeyModule.provide();
    // A null key would throw a NullPointerException with this message instead of reaching a
    // caller.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final ProductPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductPageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
