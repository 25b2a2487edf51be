/*
 * Exposes the basket-confirmation view-model key string as a Provider<String>, delegating every
 * lookup to KeyModule.provide. create hands out one shared instance, which is stateless.
 */
package ru.melvilor.dmbonus.presentation.cart.basketconfirmation;

import java.util.Objects;

import javax.inject.Provider;

public final class BasketConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BasketConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // requireNonNull fails fast with this message if the key method ever returns null.
    return Objects.requireNonNull(BasketConfirmationViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static field is initialized on first use of the holder, so the single shared factory is
   * created lazily by class initialization.
   */
  public static final class InstanceHolder {
    private static final BasketConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasketConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
