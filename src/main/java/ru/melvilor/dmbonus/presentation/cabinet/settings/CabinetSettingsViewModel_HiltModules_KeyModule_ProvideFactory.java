/*
 * Exposes the settings view-model key string as a Provider<String>, delegating every lookup to
 * KeyModule.provide. create hands out one shared, stateless instance.
 */
package ru.melvilor.dmbonus.presentation.cabinet.settings;

import java.util.Objects;

import javax.inject.Provider;

public final class CabinetSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CabinetSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // requireNonNull fails fast with this message if the key method ever returns null.
    return Objects.requireNonNull(CabinetSettingsViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder's static field is initialized on first use, which yields a single, lazily created
   * shared factory.
   */
  public static final class InstanceHolder {
    private static final CabinetSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CabinetSettingsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
