/*
 * Supplies the ServiceProductListViewModel key string as a Provider. create() hands out one shared
 * instance kept in InstanceHolder, which the JVM sets up on first access. get() and the static
 * provide() both read KeyModule.provide() and pass the result through Objects.requireNonNull, so a
 * null key would throw NullPointerException carrying the given message.
 */
package ru.melvilor.dmbonus.presentation.services.product.list;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceProductListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static ServiceProductListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ServiceProductListViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final ServiceProductListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServiceProductListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
