/*
 * Exposes the ChangePaymentCardViewModel key string through the Provider interface. get()
 * delegates to the static provide(), which reads KeyModule.provide() and throws a
 * NullPointerException with a fixed message on a null result. create() always hands back the
 * single instance held in InstanceHolder, which is built when that nested class is first accessed.
 */
package ru.melvilor.dmbonus.presentation.cart.paymentcard;

import java.util.Objects;

import javax.inject.Provider;

public final class ChangePaymentCardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static ChangePaymentCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ChangePaymentCardViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final ChangePaymentCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangePaymentCardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
