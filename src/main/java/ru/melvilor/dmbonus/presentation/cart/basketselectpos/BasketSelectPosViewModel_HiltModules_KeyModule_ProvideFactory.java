/*
 * Exposes the store-selection view model's key string as a provider. get() and provide() both read
 * KeyModule.provide() and reject null, and create() returns one shared instance.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectpos;

import java.util.Objects;

import javax.inject.Provider;

public final class BasketSelectPosViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static BasketSelectPosViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the same instance on every call; the holder class is loaded, and its instance built,
    // on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BasketSelectPosViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final BasketSelectPosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasketSelectPosViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
