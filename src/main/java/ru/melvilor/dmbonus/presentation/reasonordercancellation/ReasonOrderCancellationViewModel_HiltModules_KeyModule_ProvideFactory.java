/*
 * Provides the ReasonOrderCancellationViewModel key string: get() and the static provide() both
 * return KeyModule.provide() after a null check.
 */
package ru.melvilor.dmbonus.presentation.reasonordercancellation;

import java.util.Objects;

import javax.inject.Provider;

public final class ReasonOrderCancellationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static ReasonOrderCancellationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, built lazily when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ReasonOrderCancellationViewModel_HiltModules.KeyModule.provide();
    // A null key throws NullPointerException here instead of reaching callers.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final ReasonOrderCancellationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReasonOrderCancellationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
