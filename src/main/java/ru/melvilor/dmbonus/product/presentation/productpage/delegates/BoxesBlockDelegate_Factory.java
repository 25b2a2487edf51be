/*
 * Builds BoxesBlockDelegate objects for Dagger from providers of feature flags, a
 * GoodBasketStatusCalculator, the deep-discount interactor and a ProductPageSelectableBoxMapper.
 * The constructor or create() stores the four providers; get() resolves them and forwards the
 * values to newInstance(), which constructs the delegate. Among the block factories here that take
 * feature flags, this is the one where they come first, matching the delegate's constructor order.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor;
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPageSelectableBoxMapper;

public final class BoxesBlockDelegate_Factory implements Factory<BoxesBlockDelegate> {
  private final Provider<FeatureFlags> featureProvider;

  private final Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider;

  private final Provider<DeepDiscountInteractor> deepDiscountInteractorProvider;

  private final Provider<ProductPageSelectableBoxMapper> productPageSelectableBoxMapperProvider;

  public BoxesBlockDelegate_Factory(Provider<FeatureFlags> featureProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider,
      Provider<DeepDiscountInteractor> deepDiscountInteractorProvider,
      Provider<ProductPageSelectableBoxMapper> productPageSelectableBoxMapperProvider) {
    this.featureProvider = featureProvider;
    this.getBasketStatusInteractorProvider = getBasketStatusInteractorProvider;
    this.deepDiscountInteractorProvider = deepDiscountInteractorProvider;
    this.productPageSelectableBoxMapperProvider = productPageSelectableBoxMapperProvider;
  }

  /**
   * Takes the providers in the same order as the constructor, which is also the order
   * newInstance() and the delegate's constructor expect.
   */
  public static BoxesBlockDelegate_Factory create(Provider<FeatureFlags> featureFlags,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractor,
      Provider<DeepDiscountInteractor> deepDiscountInteractor,
      Provider<ProductPageSelectableBoxMapper> productPageSelectableBoxMapper) {
    return new BoxesBlockDelegate_Factory(featureFlags, getBasketStatusInteractor, deepDiscountInteractor, productPageSelectableBoxMapper);
  }

  public static BoxesBlockDelegate newInstance(FeatureFlags feature,
      GoodBasketStatusCalculator getBasketStatusInteractor,
      DeepDiscountInteractor deepDiscountInteractor,
      ProductPageSelectableBoxMapper productPageSelectableBoxMapper) {
    return new BoxesBlockDelegate(feature, getBasketStatusInteractor, deepDiscountInteractor, productPageSelectableBoxMapper);
  }

  @Override
  public BoxesBlockDelegate get() {
    // Pulls one value per provider on every call and returns a freshly constructed delegate; the
    // factory caches nothing between calls.
    return newInstance(featureProvider.get(), getBasketStatusInteractorProvider.get(), deepDiscountInteractorProvider.get(), productPageSelectableBoxMapperProvider.get());
  }
}
