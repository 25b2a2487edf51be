/*
 * Exposes the DeliveryToShopViewModel key string as a Provider; get() and provide() both read
 * KeyModule.provide(), and create() returns one shared factory kept in a holder class that is
 * loaded on first use.
 */
package ru.melvilor.dmbonus.presentation.deliverytoshop;

import java.util.Objects;

import javax.inject.Provider;

public final class DeliveryToShopViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeliveryToShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = DeliveryToShopViewModel_HiltModules.KeyModule.provide();
    // Fails fast with a NullPointerException if the key method ever returns null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final DeliveryToShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryToShopViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
