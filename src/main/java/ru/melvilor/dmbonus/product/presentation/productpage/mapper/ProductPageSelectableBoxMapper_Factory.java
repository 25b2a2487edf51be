/*
 * Supplies ProductPageSelectableBoxMapper instances for injection from one ResourceManager
 * provider. The create method wraps the provider, newInstance calls the constructor with a ready
 * ResourceManager, and get() resolves the provider and forwards it.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class ProductPageSelectableBoxMapper_Factory implements Factory<ProductPageSelectableBoxMapper> {
  private final Provider<ResourceManager> resManagerProvider;

  public ProductPageSelectableBoxMapper_Factory(Provider<ResourceManager> resManagerProvider) {
    this.resManagerProvider = resManagerProvider;
  }

  public static ProductPageSelectableBoxMapper_Factory create(
      Provider<ResourceManager> resManagerProvider) {
    return new ProductPageSelectableBoxMapper_Factory(resManagerProvider);
  }

  public static ProductPageSelectableBoxMapper newInstance(ResourceManager resManager) {
    return new ProductPageSelectableBoxMapper(resManager);
  }

  @Override
  public ProductPageSelectableBoxMapper get() {
    // Resolves the provider anew on each call and returns a new mapper every time.
    return newInstance(resManagerProvider.get());
  }
}
