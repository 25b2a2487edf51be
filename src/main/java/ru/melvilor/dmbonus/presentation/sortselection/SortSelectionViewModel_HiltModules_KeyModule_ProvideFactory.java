/*
 * Supplies the SortSelectionViewModel key string as a Provider. get() delegates to the static
 * provide(), which reads the key module's constant and throws a NullPointerException if it is
 * null. create() always returns one shared instance, built when the holder class is first loaded.
 */
package ru.melvilor.dmbonus.presentation.sortselection;

import java.util.Objects;

import javax.inject.Provider;

public final class SortSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SortSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = SortSelectionViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final SortSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SortSelectionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
