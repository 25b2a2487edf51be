/*
 * Supplies ProductPageBrandsMapper instances for injection from a single ResourceManager provider.
 * The create method wraps the provider, newInstance builds the mapper from a ready
 * ResourceManager, and get() resolves the provider and forwards its result.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class ProductPageBrandsMapper_Factory implements Factory<ProductPageBrandsMapper> {
  private final Provider<ResourceManager> resManagerProvider;

  public ProductPageBrandsMapper_Factory(Provider<ResourceManager> resManagerProvider) {
    this.resManagerProvider = resManagerProvider;
  }

  public static ProductPageBrandsMapper_Factory create(
      Provider<ResourceManager> resManagerProvider) {
    return new ProductPageBrandsMapper_Factory(resManagerProvider);
  }

  public static ProductPageBrandsMapper newInstance(ResourceManager resManager) {
    return new ProductPageBrandsMapper(resManager);
  }

  @Override
  public ProductPageBrandsMapper get() {
    // The provider is asked again on every call, and a new mapper is returned each time.
    return newInstance(resManagerProvider.get());
  }
}
