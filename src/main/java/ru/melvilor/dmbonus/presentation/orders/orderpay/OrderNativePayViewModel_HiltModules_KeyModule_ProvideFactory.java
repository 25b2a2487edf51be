/*
 * Supplies the OrderNativePayViewModel key string as a Provider. get() delegates to provide(),
 * which reads KeyModule.provide() and rejects null.
 */
package ru.melvilor.dmbonus.presentation.orders.orderpay;

import java.util.Objects;

import javax.inject.Provider;

public final class OrderNativePayViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderNativePayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created when InstanceHolder is first loaded. The factory holds
    // no state, so sharing it is harmless.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = OrderNativePayViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException with this message if the key is null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final OrderNativePayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderNativePayViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
