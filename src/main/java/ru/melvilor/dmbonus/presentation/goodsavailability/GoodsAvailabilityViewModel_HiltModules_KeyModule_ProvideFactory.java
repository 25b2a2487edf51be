/*
 * Supplies the GoodsAvailabilityViewModel key string through a Provider. create hands out one
 * shared instance from a holder class, and both get and the static provide delegate to
 * KeyModule.provide.
 */
package ru.melvilor.dmbonus.presentation.goodsavailability;

import java.util.Objects;

import javax.inject.Provider;

public final class GoodsAvailabilityViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static GoodsAvailabilityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = GoodsAvailabilityViewModel_HiltModules.KeyModule.provide();
    // A null key would fail here with NullPointerException; KeyModule.provide returns a string
    // literal, so as written this check does not fire.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built by the JVM when InstanceHolder is first initialised, so concurrent first calls to
     * create all see one instance without explicit locking.
     */
    private static final GoodsAvailabilityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoodsAvailabilityViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
