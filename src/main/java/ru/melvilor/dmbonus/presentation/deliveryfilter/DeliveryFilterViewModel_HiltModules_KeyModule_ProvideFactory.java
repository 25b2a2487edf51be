/*
 * Exposes KeyModule's class-name string as a Provider<String>. Both get() and the static provide()
 * read KeyModule.provide() and throw a NullPointerException with a fixed message if it returns
 * null. create() always returns the one instance held in InstanceHolder, which the JVM builds the
 * first time that holder class is initialised.
 */
package ru.melvilor.dmbonus.presentation.deliveryfilter;

import java.util.Objects;

import javax.inject.Provider;

public final class DeliveryFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeliveryFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = DeliveryFilterViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final DeliveryFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryFilterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
