/*
 * Provides the StoreMapViewModel key string as a Provider. get() forwards to the static provide(),
 * which reads the key module's constant and rejects null with a NullPointerException. create()
 * returns one shared instance held in a nested class, which Java initializes on first access.
 */
package ru.melvilor.dmbonus.presentation.storemap;

import java.util.Objects;

import javax.inject.Provider;

public final class StoreMapViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StoreMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = StoreMapViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final StoreMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreMapViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
