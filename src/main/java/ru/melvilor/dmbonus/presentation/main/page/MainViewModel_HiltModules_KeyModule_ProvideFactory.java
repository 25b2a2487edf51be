/*
 * Exposes the MainViewModel key string as a provider. get() delegates to the static provide(),
 * which null-checks KeyModule's value, and create() returns one shared, stateless instance.
 */
package ru.melvilor.dmbonus.presentation.main.page;

import java.util.Objects;

import javax.inject.Provider;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MainViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * INSTANCE is built when this holder is first initialized, and the class-loading rules make that
   * lazy and thread-safe.
   */
  public static final class InstanceHolder {
    private static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
