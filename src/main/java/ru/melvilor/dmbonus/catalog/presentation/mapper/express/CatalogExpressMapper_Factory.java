/*
 * Builds CatalogExpressMapper objects for Dagger. The constructor stores a ResourceManager
 * provider, and each get() pulls a ResourceManager from it and hands it to newInstance, which
 * calls the mapper's constructor.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.express;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class CatalogExpressMapper_Factory implements Factory<CatalogExpressMapper> {
  private final Provider<ResourceManager> resManagerProvider;

  public CatalogExpressMapper_Factory(Provider<ResourceManager> resManagerProvider) {
    this.resManagerProvider = resManagerProvider;
  }

  @Override
  public CatalogExpressMapper get() {
    // The provider is asked again on every call, and newInstance uses new, so each get() yields a
    // separate mapper.
    return newInstance(resManagerProvider.get());
  }

  public static CatalogExpressMapper_Factory create(Provider<ResourceManager> resManagerProvider) {
    return new CatalogExpressMapper_Factory(resManagerProvider);
  }

  public static CatalogExpressMapper newInstance(ResourceManager resManager) {
    return new CatalogExpressMapper(resManager);
  }
}
