/*
 * Exposes KeyModule's key string as a Provider<String>. get and the static provide both return the
 * value of KeyModule.provide, throwing NullPointerException with a message if it is null. create
 * returns one shared instance.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.courier;

import java.util.Objects;

import javax.inject.Provider;

public final class BasketSelectVariantCourierViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BasketSelectVariantCourierViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BasketSelectVariantCourierViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * The holder class initialises on first access, so the single instance is created lazily without
   * explicit locking.
   */
  public static final class InstanceHolder {
    private static final BasketSelectVariantCourierViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasketSelectVariantCourierViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
