/*
 * Supplies the CabinetMainViewModel key string through Provider, and create hands out one shared
 * instance.
 */
package ru.melvilor.dmbonus.presentation.cabinet.main;

import java.util.Objects;

import javax.inject.Provider;

public final class CabinetMainViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static CabinetMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first use, so the instance is built lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CabinetMainViewModel_HiltModules.KeyModule.provide();
    // Throws a NullPointerException with this message if the key comes back null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final CabinetMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CabinetMainViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
