/*
 * Exposes CommonInfoViewModel's key string as a Provider shared through a single InstanceHolder
 * instance. get delegates to provide, which passes KeyModule's string through
 * Objects.requireNonNull, so a null key would throw instead of being returned.
 */
package ru.melvilor.dmbonus.presentation.info;

import java.util.Objects;

import javax.inject.Provider;

public final class CommonInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static CommonInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(CommonInfoViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final CommonInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
