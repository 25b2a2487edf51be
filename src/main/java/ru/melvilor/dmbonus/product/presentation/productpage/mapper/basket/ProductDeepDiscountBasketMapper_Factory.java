/*
 * Supplies ProductDeepDiscountBasketMapper to the Dagger graph from a
 * ProductCheckPromocodeInteractor and a ProductBasketMapper, layering this mapper over the common
 * basket mapper. create only records the two providers. get resolves both on every call and routes
 * them through newInstance into the constructor.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor;

public final class ProductDeepDiscountBasketMapper_Factory implements Factory<ProductDeepDiscountBasketMapper> {
  private final Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider;

  /**
   * Points at the same ProductBasketMapper binding used by the box-piece and one-piece basket
   * factories; whether they share one instance depends on that binding.
   */
  private final Provider<ProductBasketMapper> productBasketMapperProvider;

  public ProductDeepDiscountBasketMapper_Factory(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductBasketMapper> productBasketMapperProvider) {
    this.productCheckPromocodeInteractorProvider = productCheckPromocodeInteractorProvider;
    this.productBasketMapperProvider = productBasketMapperProvider;
  }

  public static ProductDeepDiscountBasketMapper_Factory create(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductBasketMapper> productBasketMapperProvider) {
    return new ProductDeepDiscountBasketMapper_Factory(productCheckPromocodeInteractorProvider, productBasketMapperProvider);
  }

  /**
   * Lets a caller holding both objects build the mapper directly, with the argument order matching
   * the constructor.
   */
  public static ProductDeepDiscountBasketMapper newInstance(
      ProductCheckPromocodeInteractor productCheckPromocodeInteractor,
      ProductBasketMapper productBasketMapper) {
    return new ProductDeepDiscountBasketMapper(productCheckPromocodeInteractor, productBasketMapper);
  }

  @Override
  public ProductDeepDiscountBasketMapper get() {
    // Each call yields a fresh mapper built from freshly resolved providers; no result is cached
    // here.
    return newInstance(productCheckPromocodeInteractorProvider.get(), productBasketMapperProvider.get());
  }
}
