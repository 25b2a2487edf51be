/*
 * Supplies ProductBoxPiecePriceMapper to the Dagger graph from three dependencies: a
 * ProductCheckPromocodeInteractor, the base ProductPriceMapper and a GoodBasketStatusCalculator.
 * create only records the three providers without resolving them. get resolves them on each call
 * in constructor order and builds the mapper through newInstance. The base ProductPriceMapper
 * needs just a BuildConfigProvider, so this mapper's chain is shallow.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator;
import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor;

public final class ProductBoxPiecePriceMapper_Factory implements Factory<ProductBoxPiecePriceMapper> {
  private final Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider;

  /**
   * The same ProductPriceMapper binding also feeds the one-piece, deep-discount and personal price
   * factories; sharing depends on how that binding is scoped.
   */
  private final Provider<ProductPriceMapper> productPriceMapperProvider;

  /**
   * Supplies the basket status calculator that is also injected into ProductBasketMapper and
   * several price mappers.
   */
  private final Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider;

  public ProductBoxPiecePriceMapper_Factory(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductPriceMapper> productPriceMapperProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider) {
    this.productCheckPromocodeInteractorProvider = productCheckPromocodeInteractorProvider;
    this.productPriceMapperProvider = productPriceMapperProvider;
    this.getBasketStatusInteractorProvider = getBasketStatusInteractorProvider;
  }

  public static ProductBoxPiecePriceMapper_Factory create(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductPriceMapper> productPriceMapperProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider) {
    return new ProductBoxPiecePriceMapper_Factory(productCheckPromocodeInteractorProvider, productPriceMapperProvider, getBasketStatusInteractorProvider);
  }

  /**
   * Passes the three arguments to the constructor in this order; callers holding the objects can
   * skip the providers.
   */
  public static ProductBoxPiecePriceMapper newInstance(
      ProductCheckPromocodeInteractor productCheckPromocodeInteractor,
      ProductPriceMapper productPriceMapper, GoodBasketStatusCalculator getBasketStatusInteractor) {
    return new ProductBoxPiecePriceMapper(productCheckPromocodeInteractor, productPriceMapper, getBasketStatusInteractor);
  }

  @Override
  public ProductBoxPiecePriceMapper get() {
    // A new ProductBoxPiecePriceMapper is built per call, and its dependencies are resolved each
    // time.
    return newInstance(productCheckPromocodeInteractorProvider.get(), productPriceMapperProvider.get(), getBasketStatusInteractorProvider.get());
  }
}
