/*
 * Builds a PricesMayDifferBlockDelegate that needs only a ResourceManager. The constructor and
 * create store the provider, get resolves it, and the result is passed to newInstance.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class PricesMayDifferBlockDelegate_Factory implements Factory<PricesMayDifferBlockDelegate> {
  private final Provider<ResourceManager> resManagerProvider;

  public PricesMayDifferBlockDelegate_Factory(Provider<ResourceManager> resManagerProvider) {
    this.resManagerProvider = resManagerProvider;
  }

  public static PricesMayDifferBlockDelegate_Factory create(
      Provider<ResourceManager> resManagerProvider) {
    return new PricesMayDifferBlockDelegate_Factory(resManagerProvider);
  }

  public static PricesMayDifferBlockDelegate newInstance(ResourceManager resManager) {
    return new PricesMayDifferBlockDelegate(resManager);
  }

  @Override
  public PricesMayDifferBlockDelegate get() {
    // Each call constructs a new delegate, and the ResourceManager is shared between them only if
    // its provider is scoped.
    return newInstance(resManagerProvider.get());
  }
}
