/*
 * Supplies ProductPersonalPriceMapper to the Dagger graph from FeatureFlags, the base
 * ProductPriceMapper and a GoodBasketStatusCalculator. The one-piece and box-piece personal price
 * factories depend on this mapper, so it forms the middle link between them and
 * ProductPriceMapper. create stores the providers, and get resolves them per call and constructs
 * the mapper through newInstance.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;

public final class ProductPersonalPriceMapper_Factory implements Factory<ProductPersonalPriceMapper> {
  /**
   * Resolves to the same FeatureFlags type that ProductBasketMapper receives.
   */
  private final Provider<FeatureFlags> featureProvider;

  private final Provider<ProductPriceMapper> productPriceMapperProvider;

  private final Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider;

  public ProductPersonalPriceMapper_Factory(Provider<FeatureFlags> featureProvider,
      Provider<ProductPriceMapper> productPriceMapperProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider) {
    this.featureProvider = featureProvider;
    this.productPriceMapperProvider = productPriceMapperProvider;
    this.getBasketStatusInteractorProvider = getBasketStatusInteractorProvider;
  }

  public static ProductPersonalPriceMapper_Factory create(Provider<FeatureFlags> featureProvider,
      Provider<ProductPriceMapper> productPriceMapperProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider) {
    return new ProductPersonalPriceMapper_Factory(featureProvider, productPriceMapperProvider, getBasketStatusInteractorProvider);
  }

  /**
   * Builds the mapper straight from ready objects, in the constructor's order: feature flags, base
   * price mapper, basket status calculator.
   */
  public static ProductPersonalPriceMapper newInstance(FeatureFlags feature,
      ProductPriceMapper productPriceMapper, GoodBasketStatusCalculator getBasketStatusInteractor) {
    return new ProductPersonalPriceMapper(feature, productPriceMapper, getBasketStatusInteractor);
  }

  @Override
  public ProductPersonalPriceMapper get() {
    // A new mapper is built on each call, so every personal-price wrapper resolving this binding
    // may get its own instance unless the binding is scoped.
    return newInstance(featureProvider.get(), productPriceMapperProvider.get(), getBasketStatusInteractorProvider.get());
  }
}
