/*
 * Exposes the CabinetBonusViewModelNew key string as a Provider. Both get and the static provide
 * read KeyModule.provide, and create returns one shared instance kept in InstanceHolder.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CabinetBonusViewModelNew_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CabinetBonusViewModelNew_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CabinetBonusViewModelNew_HiltModules.KeyModule.provide();
    // A null key throws NullPointerException here instead of reaching callers.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first initialized.
     */
    private static final CabinetBonusViewModelNew_HiltModules_KeyModule_ProvideFactory INSTANCE = new CabinetBonusViewModelNew_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
