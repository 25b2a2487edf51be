/*
 * Exposes the PaymentTypeViewModel key string through the Provider interface. get() delegates to
 * the static provide(), which reads KeyModule.provide() and throws a NullPointerException with a
 * fixed message if that is null. create() always returns the single instance in InstanceHolder,
 * built on first access to that nested class.
 */
package ru.melvilor.dmbonus.presentation.cart.paymenttype;

import java.util.Objects;

import javax.inject.Provider;

public final class PaymentTypeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentTypeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = PaymentTypeViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final PaymentTypeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentTypeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
