/*
 * Serves OrdersReceiptViewModel's string key through a javax.inject Provider. create hands out one
 * shared instance held in InstanceHolder. Both get and the static provide return KeyModule's key
 * after a non-null check.
 */
package ru.melvilor.dmbonus.presentation.orders.receipt;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrdersReceiptViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static OrdersReceiptViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = OrdersReceiptViewModel_HiltModules.KeyModule.provide();
    // KeyModule returns a literal, so this cannot throw as the code stands; a null return would
    // raise NullPointerException with this message.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final OrdersReceiptViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrdersReceiptViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
