/*
 * Supplies the ComposeUiDemoViewModel key string as a Provider<String>. create always returns the
 * one instance held by the nested InstanceHolder class. get and provide both delegate to
 * KeyModule.provide, and provide throws NullPointerException if that returns null.
 */
package ru.melvilor.dmbonus.presentation.uidemo;

import java.util.Objects;

import javax.inject.Provider;

public final class ComposeUiDemoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ComposeUiDemoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ComposeUiDemoViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final ComposeUiDemoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ComposeUiDemoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
