/*
 * Exposes KeyModule's class-name string as a Provider<String>. Both get() and the static provide()
 * read KeyModule.provide() and throw a NullPointerException with a fixed message if it returns
 * null. create() always returns the single instance in InstanceHolder, built when that holder
 * class is first initialised.
 */
package ru.melvilor.dmbonus.presentation.deliverytopos;

import java.util.Objects;

import javax.inject.Provider;

public final class DeliveryToPosViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeliveryToPosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = DeliveryToPosViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final DeliveryToPosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryToPosViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
