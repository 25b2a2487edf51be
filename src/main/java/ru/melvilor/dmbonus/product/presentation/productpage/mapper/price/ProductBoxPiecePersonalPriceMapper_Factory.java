/*
 * Supplies ProductBoxPiecePersonalPriceMapper to the Dagger graph from a
 * ProductCheckPromocodeInteractor and a ProductPersonalPriceMapper. That personal price mapper in
 * turn wraps ProductPriceMapper, so resolving this one builds a chain of three mappers. create
 * stores the providers, and get resolves both and calls the constructor through newInstance.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor;

public final class ProductBoxPiecePersonalPriceMapper_Factory implements Factory<ProductBoxPiecePersonalPriceMapper> {
  private final Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider;

  /**
   * Resolving this handle pulls in FeatureFlags, ProductPriceMapper and GoodBasketStatusCalculator
   * through ProductPersonalPriceMapper_Factory or the graph's binding.
   */
  private final Provider<ProductPersonalPriceMapper> productPersonalPriceMapperProvider;

  public ProductBoxPiecePersonalPriceMapper_Factory(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductPersonalPriceMapper> productPersonalPriceMapperProvider) {
    this.productCheckPromocodeInteractorProvider = productCheckPromocodeInteractorProvider;
    this.productPersonalPriceMapperProvider = productPersonalPriceMapperProvider;
  }

  public static ProductBoxPiecePersonalPriceMapper_Factory create(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductPersonalPriceMapper> productPersonalPriceMapperProvider) {
    return new ProductBoxPiecePersonalPriceMapper_Factory(productCheckPromocodeInteractorProvider, productPersonalPriceMapperProvider);
  }

  /**
   * Builds the mapper directly from ready objects; the argument order must follow the constructor,
   * with the promocode interactor first.
   */
  public static ProductBoxPiecePersonalPriceMapper newInstance(
      ProductCheckPromocodeInteractor productCheckPromocodeInteractor,
      ProductPersonalPriceMapper productPersonalPriceMapper) {
    return new ProductBoxPiecePersonalPriceMapper(productCheckPromocodeInteractor, productPersonalPriceMapper);
  }

  @Override
  public ProductBoxPiecePersonalPriceMapper get() {
    // Each call yields a new mapper from freshly resolved providers, and nothing is kept between
    // calls.
    return newInstance(productCheckPromocodeInteractorProvider.get(), productPersonalPriceMapperProvider.get());
  }
}
