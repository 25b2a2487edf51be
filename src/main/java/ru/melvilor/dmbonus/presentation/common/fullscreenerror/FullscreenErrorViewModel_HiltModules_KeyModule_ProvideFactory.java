/*
 * Exposes FullscreenErrorViewModel's string key as a Provider. get() delegates to the static
 * provide(), which reads KeyModule.provide() and throws NullPointerException with the message if
 * the key is null. create() returns the one instance kept in InstanceHolder.
 */
package ru.melvilor.dmbonus.presentation.common.fullscreenerror;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FullscreenErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FullscreenErrorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = FullscreenErrorViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created lazily when the first create() call initializes InstanceHolder; the JVM initializes
     * the class only once.
     */
    private static final FullscreenErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FullscreenErrorViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
