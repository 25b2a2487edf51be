/*
 * Supplies the BrowserPageViewModel key string as a Provider. get and provide both delegate to the
 * key module and throw NullPointerException if it returns null. create always returns the one
 * instance stored in InstanceHolder, which is built when that holder class first loads.
 */
package ru.melvilor.dmbonus.presentation.browserpage;

import java.util.Objects;

import javax.inject.Provider;

public final class BrowserPageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static BrowserPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(BrowserPageViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final BrowserPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrowserPageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
