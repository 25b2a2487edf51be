/*
 * Exposes the PosServicesFilterViewModel key string as a Provider. get and the static provide both
 * read KeyModule.provide and throw a NullPointerException if it returns null. create returns one
 * shared instance that is lazily created through InstanceHolder.
 */
package ru.melvilor.dmbonus.presentation.posattrsfilter;

import java.util.Objects;

import javax.inject.Provider;

public final class PosServicesFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PosServicesFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, because the factory has no fields and its result
    // depends on nothing but KeyModule.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = PosServicesFilterViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final PosServicesFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PosServicesFilterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
