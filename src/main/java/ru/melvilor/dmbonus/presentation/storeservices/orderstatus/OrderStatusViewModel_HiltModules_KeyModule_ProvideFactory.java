/*
 * Exposes the OrderStatusViewModel key string through a Provider. create() hands out one shared
 * instance kept in InstanceHolder, and get() and provide() both end in KeyModule.provide().
 */
package ru.melvilor.dmbonus.presentation.storeservices.orderstatus;

import java.util.Objects;

import javax.inject.Provider;

public final class OrderStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static OrderStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = OrderStatusViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException with this message if the key is null; the shown KeyModule
    // returns a constant literal.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * INSTANCE is built when this holder class is first initialized, on the first create() call.
   */
  public static final class InstanceHolder {
    private static final OrderStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderStatusViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
