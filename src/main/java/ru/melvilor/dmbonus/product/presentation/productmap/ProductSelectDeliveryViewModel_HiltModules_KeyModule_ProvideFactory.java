/*
 * Serves the string key from ProductSelectDeliveryViewModel_HiltModules.KeyModule as a Factory.
 * get and the static provide both return that key. create hands out one shared instance held in
 * InstanceHolder, which the JVM initialises on first access.
 */
package ru.melvilor.dmbonus.product.presentation.productmap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductSelectDeliveryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductSelectDeliveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ProductSelectDeliveryViewModel_HiltModules.KeyModule.provide();
    // Rejects a null key at the point of provision rather than letting it reach a lookup.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final ProductSelectDeliveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductSelectDeliveryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
