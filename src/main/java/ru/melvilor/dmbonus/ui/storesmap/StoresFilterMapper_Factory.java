/*
 * Builds StoresFilterMapper instances for Dagger from a ResourceManager provider and a provider of
 * CollectionDateForPickupEnabled. create stores both providers. get reads each once per call and
 * forwards the results to newInstance, which calls the constructor with the resource manager
 * first.
 */
package ru.melvilor.dmbonus.ui.storesmap;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.cartCheckout.CollectionDateForPickupEnabled;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class StoresFilterMapper_Factory implements Factory<StoresFilterMapper> {
  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<CollectionDateForPickupEnabled> isCollectionDateForPickupEnabledProvider;

  public StoresFilterMapper_Factory(Provider<ResourceManager> resManagerProvider,
      Provider<CollectionDateForPickupEnabled> isCollectionDateForPickupEnabledProvider) {
    this.resManagerProvider = resManagerProvider;
    this.isCollectionDateForPickupEnabledProvider = isCollectionDateForPickupEnabledProvider;
  }

  @Override
  public StoresFilterMapper get() {
    // Both providers are queried on every get, so each call yields a new mapper holding whatever
    // CollectionDateForPickupEnabled object the provider returns at that moment.
    return newInstance(resManagerProvider.get(), isCollectionDateForPickupEnabledProvider.get());
  }

  public static StoresFilterMapper_Factory create(Provider<ResourceManager> resManagerProvider,
      Provider<CollectionDateForPickupEnabled> isCollectionDateForPickupEnabledProvider) {
    return new StoresFilterMapper_Factory(resManagerProvider, isCollectionDateForPickupEnabledProvider);
  }

  public static StoresFilterMapper newInstance(ResourceManager resManager,
      CollectionDateForPickupEnabled isCollectionDateForPickupEnabled) {
    return new StoresFilterMapper(resManager, isCollectionDateForPickupEnabled);
  }
}
