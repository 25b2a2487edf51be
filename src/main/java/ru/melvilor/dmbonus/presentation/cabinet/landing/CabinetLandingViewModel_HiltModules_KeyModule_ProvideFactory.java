/*
 * Supplies the CabinetLandingViewModel key string through Provider, and create hands out one
 * shared instance.
 */
package ru.melvilor.dmbonus.presentation.cabinet.landing;

import java.util.Objects;

import javax.inject.Provider;

public final class CabinetLandingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static CabinetLandingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first use, so the shared instance is built lazily and only
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CabinetLandingViewModel_HiltModules.KeyModule.provide();
    // Throws a NullPointerException with this message if the key comes back null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final CabinetLandingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CabinetLandingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
