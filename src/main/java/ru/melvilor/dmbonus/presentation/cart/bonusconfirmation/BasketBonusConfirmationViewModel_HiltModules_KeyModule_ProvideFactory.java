/*
 * Returns the BasketBonusConfirmationViewModel key string and exposes one shared factory instance.
 * The nested InstanceHolder creates that instance when create first touches it.
 */
package ru.melvilor.dmbonus.presentation.cart.bonusconfirmation;

import java.util.Objects;

import javax.inject.Provider;

public final class BasketBonusConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static BasketBonusConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BasketBonusConfirmationViewModel_HiltModules.KeyModule.provide();
    // Throws a NullPointerException with this message if the key is null. KeyModule returns a
    // constant literal, so this does not happen.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created once, on first initialisation of InstanceHolder, and shared by all create calls.
     */
    private static final BasketBonusConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasketBonusConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
