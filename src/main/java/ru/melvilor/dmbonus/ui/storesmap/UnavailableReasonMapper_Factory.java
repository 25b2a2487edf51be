/*
 * Builds UnavailableReasonMapper objects for dependency injection from a single ResourceProvider
 * provider. create() wraps the provider in a new factory; each get() reads it and passes the value
 * through newInstance to the constructor.
 */
package ru.melvilor.dmbonus.ui.storesmap;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class UnavailableReasonMapper_Factory implements Factory<UnavailableReasonMapper> {
  /**
   * Read again on every get(); the mappers built here feed StoreInfoErrorStateMapper_Factory,
   * which takes an UnavailableReasonMapper provider.
   */
  private final Provider<ResourceProvider> resManagerProvider;

  public UnavailableReasonMapper_Factory(Provider<ResourceProvider> resManagerProvider) {
    this.resManagerProvider = resManagerProvider;
  }

  @Override
  public UnavailableReasonMapper get() {
    return newInstance(resManagerProvider.get());
  }

  public static UnavailableReasonMapper_Factory create(Provider<ResourceProvider> resManagerProvider) {
    return new UnavailableReasonMapper_Factory(resManagerProvider);
  }

  public static UnavailableReasonMapper newInstance(ResourceProvider resManager) {
    return new UnavailableReasonMapper(resManager);
  }
}
