/*
 * Exposes the PromosPageViewModel key from KeyModule.provide() as a Provider of String, sharing
 * one factory instance held by InstanceHolder.
 */
package ru.melvilor.dmbonus.presentation.main.promos;

import java.util.Objects;

import javax.inject.Provider;

public final class PromosPageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PromosPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = PromosPageViewModel_HiltModules.KeyModule.provide();
    // KeyModule.provide() returns a non-null literal, so as shown this check always passes. It
    // would throw NullPointerException with this message only if provide() returned null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final PromosPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromosPageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
