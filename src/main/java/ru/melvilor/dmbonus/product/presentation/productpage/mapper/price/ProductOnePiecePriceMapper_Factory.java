/*
 * Supplies ProductOnePiecePriceMapper to the Dagger graph from a ProductCheckPromocodeInteractor,
 * the base ProductPriceMapper and a GoodBasketStatusCalculator. It takes the same three
 * dependencies, in the same order, as the box-piece price factory. create only records the
 * providers. get resolves them on every call and hands them to newInstance, which calls the
 * constructor.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator;
import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor;

public final class ProductOnePiecePriceMapper_Factory implements Factory<ProductOnePiecePriceMapper> {
  private final Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider;

  /**
   * Resolving this handle yields the base price mapper, whose only dependency is a
   * BuildConfigProvider.
   */
  private final Provider<ProductPriceMapper> productPriceMapperProvider;

  /**
   * Resolves to the same calculator type used by the basket mapper and the other price mappers;
   * whether they share one instance depends on its binding.
   */
  private final Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider;

  public ProductOnePiecePriceMapper_Factory(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductPriceMapper> productPriceMapperProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider) {
    this.productCheckPromocodeInteractorProvider = productCheckPromocodeInteractorProvider;
    this.productPriceMapperProvider = productPriceMapperProvider;
    this.getBasketStatusInteractorProvider = getBasketStatusInteractorProvider;
  }

  public static ProductOnePiecePriceMapper_Factory create(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductPriceMapper> productPriceMapperProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider) {
    return new ProductOnePiecePriceMapper_Factory(productCheckPromocodeInteractorProvider, productPriceMapperProvider, getBasketStatusInteractorProvider);
  }

  /**
   * The argument order must match the constructor: promocode interactor, base price mapper, then
   * basket status calculator.
   */
  public static ProductOnePiecePriceMapper newInstance(
      ProductCheckPromocodeInteractor productCheckPromocodeInteractor,
      ProductPriceMapper productPriceMapper, GoodBasketStatusCalculator getBasketStatusInteractor) {
    return new ProductOnePiecePriceMapper(productCheckPromocodeInteractor, productPriceMapper, getBasketStatusInteractor);
  }

  @Override
  public ProductOnePiecePriceMapper get() {
    // Each call resolves all three providers anew and builds a separate
    // ProductOnePiecePriceMapper.
    return newInstance(productCheckPromocodeInteractorProvider.get(), productPriceMapperProvider.get(), getBasketStatusInteractorProvider.get());
  }
}
