/*
 * Supplies the view-model key string from MyOrdersContainerViewModel_HiltModules.KeyModule as a
 * Provider<String>.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders;

import java.util.Objects;

import javax.inject.Provider;

public final class MyOrdersContainerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyOrdersContainerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the one INSTANCE, created when InstanceHolder is first loaded; the factory
    // holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MyOrdersContainerViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException if the key method ever returns null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final MyOrdersContainerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyOrdersContainerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
