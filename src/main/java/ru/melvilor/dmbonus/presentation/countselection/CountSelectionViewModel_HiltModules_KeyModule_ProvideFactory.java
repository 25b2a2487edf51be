/*
 * Exposes CountSelectionViewModel's string key as a Provider. get() delegates to the static
 * provide(), which reads KeyModule.provide() and throws NullPointerException with the message if
 * the key is null. create() always returns the single holder instance.
 */
package ru.melvilor.dmbonus.presentation.countselection;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CountSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CountSelectionViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized by a create() call; JVM class initialization
     * runs once, so only one instance exists.
     */
    private static final CountSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CountSelectionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
