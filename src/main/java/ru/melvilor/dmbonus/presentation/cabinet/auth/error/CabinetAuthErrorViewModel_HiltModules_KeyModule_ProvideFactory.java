/*
 * Exposes the CabinetAuthErrorViewModel key through Provider<String>. Every create() call returns
 * the same instance, built lazily on first use of InstanceHolder. get() forwards to provide(),
 * which fetches KeyModule.provide() and would throw a NullPointerException on null, which the
 * returned literal rules out.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.error;

import java.util.Objects;

import javax.inject.Provider;

public final class CabinetAuthErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CabinetAuthErrorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CabinetAuthErrorViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final CabinetAuthErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CabinetAuthErrorViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
