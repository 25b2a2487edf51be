/*
 * Supplies ProductOnePieceDeepDiscountPriceMapper to the Dagger graph from a
 * ProductCheckPromocodeInteractor and a ProductDeepDiscountPriceMapper. That deep-discount mapper
 * itself wraps the base ProductPriceMapper, so one resolution builds a three-level chain. create
 * stores the providers, and get resolves them per call and constructs the mapper through
 * newInstance.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor;

public final class ProductOnePieceDeepDiscountPriceMapper_Factory implements Factory<ProductOnePieceDeepDiscountPriceMapper> {
  private final Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider;

  /**
   * Resolving this handle pulls in a ResourceManager, ProductPriceMapper and
   * GoodBasketStatusCalculator via ProductDeepDiscountPriceMapper_Factory or the graph's binding.
   */
  private final Provider<ProductDeepDiscountPriceMapper> productDeepDiscountMapperProvider;

  public ProductOnePieceDeepDiscountPriceMapper_Factory(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductDeepDiscountPriceMapper> productDeepDiscountMapperProvider) {
    this.productCheckPromocodeInteractorProvider = productCheckPromocodeInteractorProvider;
    this.productDeepDiscountMapperProvider = productDeepDiscountMapperProvider;
  }

  public static ProductOnePieceDeepDiscountPriceMapper_Factory create(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductDeepDiscountPriceMapper> productDeepDiscountMapperProvider) {
    return new ProductOnePieceDeepDiscountPriceMapper_Factory(productCheckPromocodeInteractorProvider, productDeepDiscountMapperProvider);
  }

  /**
   * Direct construction from ready objects, with the promocode interactor first to match the
   * constructor.
   */
  public static ProductOnePieceDeepDiscountPriceMapper newInstance(
      ProductCheckPromocodeInteractor productCheckPromocodeInteractor,
      ProductDeepDiscountPriceMapper productDeepDiscountMapper) {
    return new ProductOnePieceDeepDiscountPriceMapper(productCheckPromocodeInteractor, productDeepDiscountMapper);
  }

  @Override
  public ProductOnePieceDeepDiscountPriceMapper get() {
    // Returns a new mapper on every call; nothing is cached in this factory.
    return newInstance(productCheckPromocodeInteractorProvider.get(), productDeepDiscountMapperProvider.get());
  }
}
