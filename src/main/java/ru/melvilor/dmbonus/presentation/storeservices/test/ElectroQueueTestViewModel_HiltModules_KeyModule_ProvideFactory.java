/*
 * Supplies the ElectroQueueTestViewModel key string as a Provider<String>. create always returns
 * the one shared instance kept in the nested InstanceHolder class, which the JVM initialises on
 * first use. Both get and provide delegate to KeyModule.provide, and provide throws
 * NullPointerException if that returns null.
 */
package ru.melvilor.dmbonus.presentation.storeservices.test;

import java.util.Objects;

import javax.inject.Provider;

public final class ElectroQueueTestViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ElectroQueueTestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ElectroQueueTestViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final ElectroQueueTestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElectroQueueTestViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
