/*
 * Builds StoreInfoErrorStateMapper objects for dependency injection from a ResourceProvider
 * provider and an UnavailableReasonMapper provider. create() only stores both in a new factory;
 * each get() reads them left to right and passes the values through newInstance to the mapper
 * constructor.
 */
package ru.melvilor.dmbonus.ui.storesmap;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class StoreInfoErrorStateMapper_Factory implements Factory<StoreInfoErrorStateMapper> {
  private final Provider<ResourceProvider> resManagerProvider;

  /**
   * UnavailableReasonMapper_Factory in this package produces this type from a ResourceProvider, so
   * the error mapper can end up holding two ResourceProvider references, one direct and one inside
   * this mapper.
   */
  private final Provider<UnavailableReasonMapper> unavailableReasonMapperProvider;

  public StoreInfoErrorStateMapper_Factory(Provider<ResourceProvider> resManagerProvider,
      Provider<UnavailableReasonMapper> unavailableReasonMapperProvider) {
    this.resManagerProvider = resManagerProvider;
    this.unavailableReasonMapperProvider = unavailableReasonMapperProvider;
  }

  @Override
  public StoreInfoErrorStateMapper get() {
    return newInstance(resManagerProvider.get(), unavailableReasonMapperProvider.get());
  }

  public static StoreInfoErrorStateMapper_Factory create(Provider<ResourceProvider> resManagerProvider,
      Provider<UnavailableReasonMapper> unavailableReasonMapperProvider) {
    return new StoreInfoErrorStateMapper_Factory(resManagerProvider, unavailableReasonMapperProvider);
  }

  public static StoreInfoErrorStateMapper newInstance(ResourceProvider resManager,
      UnavailableReasonMapper unavailableReasonMapper) {
    return new StoreInfoErrorStateMapper(resManager, unavailableReasonMapper);
  }
}
