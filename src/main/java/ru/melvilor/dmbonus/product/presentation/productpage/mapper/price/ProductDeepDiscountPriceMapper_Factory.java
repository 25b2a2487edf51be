/*
 * Supplies ProductDeepDiscountPriceMapper to the Dagger graph from a ResourceManager, the base
 * ProductPriceMapper and a GoodBasketStatusCalculator. This mapper is in turn the dependency of
 * ProductOnePieceDeepDiscountPriceMapper. create keeps the providers, and get resolves all three
 * per call and builds the mapper through newInstance.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class ProductDeepDiscountPriceMapper_Factory implements Factory<ProductDeepDiscountPriceMapper> {
  /**
   * Unlike the one-piece and box-piece price factories, this one takes a ResourceManager instead
   * of the promocode interactor.
   */
  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<ProductPriceMapper> productPriceMapperProvider;

  private final Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider;

  public ProductDeepDiscountPriceMapper_Factory(Provider<ResourceManager> resManagerProvider,
      Provider<ProductPriceMapper> productPriceMapperProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider) {
    this.resManagerProvider = resManagerProvider;
    this.productPriceMapperProvider = productPriceMapperProvider;
    this.getBasketStatusInteractorProvider = getBasketStatusInteractorProvider;
  }

  public static ProductDeepDiscountPriceMapper_Factory create(
      Provider<ResourceManager> resManagerProvider,
      Provider<ProductPriceMapper> productPriceMapperProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider) {
    return new ProductDeepDiscountPriceMapper_Factory(resManagerProvider, productPriceMapperProvider, getBasketStatusInteractorProvider);
  }

  /**
   * The argument order matches the constructor: resources, base price mapper, then basket status
   * calculator.
   */
  public static ProductDeepDiscountPriceMapper newInstance(ResourceManager resManager,
      ProductPriceMapper productPriceMapper, GoodBasketStatusCalculator getBasketStatusInteractor) {
    return new ProductDeepDiscountPriceMapper(resManager, productPriceMapper, getBasketStatusInteractor);
  }

  @Override
  public ProductDeepDiscountPriceMapper get() {
    // Each call resolves the three providers anew and returns a fresh mapper, so the one-piece
    // deep-discount factory receives a new one unless its binding reuses instances.
    return newInstance(resManagerProvider.get(), productPriceMapperProvider.get(), getBasketStatusInteractorProvider.get());
  }
}
