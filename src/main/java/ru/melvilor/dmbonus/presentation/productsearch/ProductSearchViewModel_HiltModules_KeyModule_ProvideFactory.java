/*
 * Exposes the ProductSearchViewModel key string as a Provider<String>. get delegates to the static
 * provide, which reads KeyModule.provide and throws a NullPointerException if the result is null.
 * create returns the single instance kept in InstanceHolder, which the class loader initialises on
 * first access.
 */
package ru.melvilor.dmbonus.presentation.productsearch;

import java.util.Objects;

import javax.inject.Provider;

public final class ProductSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductSearchViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ProductSearchViewModel_HiltModules.KeyModule.provide();
    // Enforces the non-null contract of the key. KeyModule.provide returns a constant literal, so
    // this check does not fire as the code stands.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * Holder idiom: INSTANCE is created once, with thread safety guaranteed by class initialisation,
   * when create first touches this class.
   */
  public static final class InstanceHolder {
    private static final ProductSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductSearchViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
