/*
 * Builds StoreServicesMapper objects for dependency injection from a single ResourceProvider
 * provider. create() wraps the provider in a new factory; each get() reads it and passes the value
 * through newInstance to the constructor.
 */
package ru.melvilor.dmbonus.ui.storesmap;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class StoreServicesMapper_Factory implements Factory<StoreServicesMapper> {
  /**
   * Read again on every get(), so sharing of the ResourceProvider between mappers follows this
   * provider's scoping.
   */
  private final Provider<ResourceProvider> resManagerProvider;

  public StoreServicesMapper_Factory(Provider<ResourceProvider> resManagerProvider) {
    this.resManagerProvider = resManagerProvider;
  }

  @Override
  public StoreServicesMapper get() {
    return newInstance(resManagerProvider.get());
  }

  public static StoreServicesMapper_Factory create(Provider<ResourceProvider> resManagerProvider) {
    return new StoreServicesMapper_Factory(resManagerProvider);
  }

  public static StoreServicesMapper newInstance(ResourceProvider resManager) {
    return new StoreServicesMapper(resManager);
  }
}
