/*
 * Exposes the personal-data view-model key string as a Provider<String>, delegating every lookup
 * to KeyModule.provide. create hands out one shared instance, which is stateless.
 */
package ru.melvilor.dmbonus.presentation.cabinet.personal;

import java.util.Objects;

import javax.inject.Provider;

public final class CabinetPersonalDataViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CabinetPersonalDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // requireNonNull fails fast with this message if the key method ever returns null.
    return Objects.requireNonNull(CabinetPersonalDataViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static field is initialized on first use of the holder, so the single shared factory is
   * created lazily by class initialization.
   */
  public static final class InstanceHolder {
    private static final CabinetPersonalDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CabinetPersonalDataViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
