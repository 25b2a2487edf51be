/*
 * Supplies the OrderFaqViewModel key string through a shared factory that carries no state.
 */
package ru.melvilor.dmbonus.presentation.orderfaq;

import java.util.Objects;

import javax.inject.Provider;

public final class OrderFaqViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static OrderFaqViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Holder-class idiom: the JVM creates the instance once, on first access to InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = OrderFaqViewModel_HiltModules.KeyModule.provide();
    // A null key would fail here with NullPointerException rather than reach the caller.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final OrderFaqViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderFaqViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
