/*
 * Supplies ProductOnePiecePersonalPriceMapper to the Dagger graph from a
 * ProductCheckPromocodeInteractor and a ProductPersonalPriceMapper, mirroring the box-piece
 * personal factory with a different target class. create holds the providers unresolved. get
 * resolves both each time and passes them through newInstance to the constructor.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor;

public final class ProductOnePiecePersonalPriceMapper_Factory implements Factory<ProductOnePiecePersonalPriceMapper> {
  private final Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider;

  /**
   * Resolving this handle builds or fetches a ProductPersonalPriceMapper, which itself depends on
   * FeatureFlags, ProductPriceMapper and GoodBasketStatusCalculator.
   */
  private final Provider<ProductPersonalPriceMapper> productPersonalPriceMapperProvider;

  public ProductOnePiecePersonalPriceMapper_Factory(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductPersonalPriceMapper> productPersonalPriceMapperProvider) {
    this.productCheckPromocodeInteractorProvider = productCheckPromocodeInteractorProvider;
    this.productPersonalPriceMapperProvider = productPersonalPriceMapperProvider;
  }

  public static ProductOnePiecePersonalPriceMapper_Factory create(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductPersonalPriceMapper> productPersonalPriceMapperProvider) {
    return new ProductOnePiecePersonalPriceMapper_Factory(productCheckPromocodeInteractorProvider, productPersonalPriceMapperProvider);
  }

  /**
   * Lets callers construct the mapper from objects they already hold, in constructor order.
   */
  public static ProductOnePiecePersonalPriceMapper newInstance(
      ProductCheckPromocodeInteractor productCheckPromocodeInteractor,
      ProductPersonalPriceMapper productPersonalPriceMapper) {
    return new ProductOnePiecePersonalPriceMapper(productCheckPromocodeInteractor, productPersonalPriceMapper);
  }

  @Override
  public ProductOnePiecePersonalPriceMapper get() {
    // A fresh mapper is returned per call, with both dependencies resolved again each time.
    return newInstance(productCheckPromocodeInteractorProvider.get(), productPersonalPriceMapperProvider.get());
  }
}
