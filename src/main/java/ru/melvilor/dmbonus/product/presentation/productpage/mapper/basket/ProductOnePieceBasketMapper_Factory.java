/*
 * Supplies ProductOnePieceBasketMapper to the Dagger graph from a ProductCheckPromocodeInteractor
 * and a ProductBasketMapper, so this mapper is built on top of the common basket mapper. create
 * keeps the two providers unresolved. get resolves them in constructor order and passes them
 * through newInstance to build the mapper.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor;

public final class ProductOnePieceBasketMapper_Factory implements Factory<ProductOnePieceBasketMapper> {
  private final Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider;

  /**
   * Resolving this handle runs ProductBasketMapper_Factory.get or the graph's own binding, pulling
   * in that mapper's six dependencies.
   */
  private final Provider<ProductBasketMapper> productBasketMapperProvider;

  public ProductOnePieceBasketMapper_Factory(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductBasketMapper> productBasketMapperProvider) {
    this.productCheckPromocodeInteractorProvider = productCheckPromocodeInteractorProvider;
    this.productBasketMapperProvider = productBasketMapperProvider;
  }

  public static ProductOnePieceBasketMapper_Factory create(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductBasketMapper> productBasketMapperProvider) {
    return new ProductOnePieceBasketMapper_Factory(productCheckPromocodeInteractorProvider, productBasketMapperProvider);
  }

  /**
   * Direct construction path for callers that already hold both objects, bypassing providers.
   */
  public static ProductOnePieceBasketMapper newInstance(
      ProductCheckPromocodeInteractor productCheckPromocodeInteractor,
      ProductBasketMapper productBasketMapper) {
    return new ProductOnePieceBasketMapper(productCheckPromocodeInteractor, productBasketMapper);
  }

  @Override
  public ProductOnePieceBasketMapper get() {
    // Builds a new mapper on every call, resolving the promocode interactor before the base
    // mapper.
    return newInstance(productCheckPromocodeInteractorProvider.get(), productBasketMapperProvider.get());
  }
}
