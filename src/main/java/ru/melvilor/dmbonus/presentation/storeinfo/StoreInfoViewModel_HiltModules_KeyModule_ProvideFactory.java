/*
 * Exposes the StoreInfoViewModel key string through the Provider interface. Both get() and the
 * static provide() read the key module's constant and fail with a NullPointerException on null.
 * create() hands out one shared instance, which the nested holder creates when it is first
 * accessed.
 */
package ru.melvilor.dmbonus.presentation.storeinfo;

import java.util.Objects;

import javax.inject.Provider;

public final class StoreInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StoreInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = StoreInfoViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final StoreInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
