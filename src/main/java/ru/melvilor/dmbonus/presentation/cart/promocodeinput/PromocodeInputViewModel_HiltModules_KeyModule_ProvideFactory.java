/*
 * Supplies the promocode input view model's key string through one shared Provider instance. Both
 * get and provide read KeyModule.provide and throw NullPointerException if it returns null. create
 * always returns the single instance held in InstanceHolder.
 */
package ru.melvilor.dmbonus.presentation.cart.promocodeinput;

import java.util.Objects;

import javax.inject.Provider;

public final class PromocodeInputViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PromocodeInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = PromocodeInputViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * The holder class delays creating INSTANCE until create first touches it.
   */
  public static final class InstanceHolder {
    private static final PromocodeInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromocodeInputViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
