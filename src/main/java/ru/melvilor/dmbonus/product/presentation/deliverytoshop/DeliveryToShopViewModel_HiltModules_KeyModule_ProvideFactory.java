/*
 * Supplies the DeliveryToShopViewModel key string as a Factory. get() and the static provide()
 * both read KeyModule.provide() and reject a null result, and create() returns one shared
 * instance.
 */
package ru.melvilor.dmbonus.product.presentation.deliverytoshop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryToShopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeliveryToShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = DeliveryToShopViewModel_HiltModules.KeyModule.provide();
    // Throws if the key is null, so callers never receive a null key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built on first use of InstanceHolder, under the class-initialization rules.
     */
    private static final DeliveryToShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryToShopViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
