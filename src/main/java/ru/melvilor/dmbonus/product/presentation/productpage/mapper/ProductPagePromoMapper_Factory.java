/*
 * Supplies ProductPagePromoMapper instances for injection from two providers, a ResourceManager
 * and a DeepLinkHandler. The create method wraps them in a factory, newInstance builds the mapper
 * from resolved objects in that same order, and get() resolves both and forwards them.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class ProductPagePromoMapper_Factory implements Factory<ProductPagePromoMapper> {
  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  public ProductPagePromoMapper_Factory(Provider<ResourceManager> resManagerProvider,
      Provider<DeepLinkHandler> deepLinkProvider) {
    this.resManagerProvider = resManagerProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  public static ProductPagePromoMapper_Factory create(Provider<ResourceManager> resManagerProvider,
      Provider<DeepLinkHandler> deepLinkProvider) {
    return new ProductPagePromoMapper_Factory(resManagerProvider, deepLinkProvider);
  }

  public static ProductPagePromoMapper newInstance(ResourceManager resManager,
      DeepLinkHandler deepLink) {
    return new ProductPagePromoMapper(resManager, deepLink);
  }

  @Override
  public ProductPagePromoMapper get() {
    // The resource manager is resolved before the deep link handler, and each call returns a new
    // mapper.
    return newInstance(resManagerProvider.get(), deepLinkProvider.get());
  }
}
