/*
 * Provides the PosListViewModel key string through the Provider interface. get calls the static
 * provide, which reads KeyModule.provide and rejects a null value with a NullPointerException.
 * create returns one shared instance from InstanceHolder.
 */
package ru.melvilor.dmbonus.presentation.poslist;

import java.util.Objects;

import javax.inject.Provider;

public final class PosListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PosListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = PosListViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first loaded. Every create call then returns this object.
     */
    private static final PosListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PosListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
