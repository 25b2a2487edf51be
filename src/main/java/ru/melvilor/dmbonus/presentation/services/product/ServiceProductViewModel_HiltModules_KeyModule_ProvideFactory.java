/*
 * Exposes the ServiceProductViewModel key string through a javax.inject Provider. create() returns
 * one shared instance, which the JVM builds once, when InstanceHolder is first initialized; get()
 * and provide() both return KeyModule.provide()'s value.
 */
package ru.melvilor.dmbonus.presentation.services.product;

import java.util.Objects;

import javax.inject.Provider;

public final class ServiceProductViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ServiceProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ServiceProductViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException with this message if the key is null, so callers never receive
    // null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final ServiceProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServiceProductViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
