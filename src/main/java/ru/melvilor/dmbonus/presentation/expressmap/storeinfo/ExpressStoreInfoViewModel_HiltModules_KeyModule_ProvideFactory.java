/*
 * Exposes the ExpressStoreInfoViewModel key string as a Provider<String>. get() delegates to the
 * static provide, which reads KeyModule.provide() and turns a null result into a
 * NullPointerException. create always returns the single instance held in InstanceHolder, which is
 * built when that holder class is first initialized.
 */
package ru.melvilor.dmbonus.presentation.expressmap.storeinfo;

import java.util.Objects;

import javax.inject.Provider;

public final class ExpressStoreInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExpressStoreInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ExpressStoreInfoViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final ExpressStoreInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpressStoreInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
