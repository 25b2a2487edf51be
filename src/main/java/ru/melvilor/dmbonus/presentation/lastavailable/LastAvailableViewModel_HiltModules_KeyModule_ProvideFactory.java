/*
 * Supplies LastAvailableViewModel's key through a lazily built shared instance. get and provide
 * both pass KeyModule's string through Objects.requireNonNull, which throws NullPointerException
 * with the fixed message if the key is ever null.
 */
package ru.melvilor.dmbonus.presentation.lastavailable;

import java.util.Objects;

import javax.inject.Provider;

public final class LastAvailableViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static LastAvailableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(LastAvailableViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final LastAvailableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LastAvailableViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
