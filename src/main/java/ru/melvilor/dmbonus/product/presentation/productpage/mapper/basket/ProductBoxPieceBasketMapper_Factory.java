/*
 * Supplies ProductBoxPieceBasketMapper to the Dagger graph by pairing a
 * ProductCheckPromocodeInteractor with a ProductBasketMapper, so this mapper builds on the shared
 * basket mapper that ProductBasketMapper_Factory creates. create stores both providers, and get
 * resolves them and hands them to newInstance, which calls the constructor.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor;

public final class ProductBoxPieceBasketMapper_Factory implements Factory<ProductBoxPieceBasketMapper> {
  private final Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider;

  /**
   * Resolved again on each get, so the base mapper comes from its own factory each time unless
   * that provider is bound to reuse one instance.
   */
  private final Provider<ProductBasketMapper> productBasketMapperProvider;

  public ProductBoxPieceBasketMapper_Factory(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductBasketMapper> productBasketMapperProvider) {
    this.productCheckPromocodeInteractorProvider = productCheckPromocodeInteractorProvider;
    this.productBasketMapperProvider = productBasketMapperProvider;
  }

  public static ProductBoxPieceBasketMapper_Factory create(
      Provider<ProductCheckPromocodeInteractor> productCheckPromocodeInteractorProvider,
      Provider<ProductBasketMapper> productBasketMapperProvider) {
    return new ProductBoxPieceBasketMapper_Factory(productCheckPromocodeInteractorProvider, productBasketMapperProvider);
  }

  public static ProductBoxPieceBasketMapper newInstance(
      ProductCheckPromocodeInteractor productCheckPromocodeInteractor,
      ProductBasketMapper productBasketMapper) {
    // The constructor takes the promocode interactor first and the base basket mapper second.
    return new ProductBoxPieceBasketMapper(productCheckPromocodeInteractor, productBasketMapper);
  }

  @Override
  public ProductBoxPieceBasketMapper get() {
    // A new ProductBoxPieceBasketMapper is created per call; this factory keeps no instance
    // between calls.
    return newInstance(productCheckPromocodeInteractorProvider.get(), productBasketMapperProvider.get());
  }
}
