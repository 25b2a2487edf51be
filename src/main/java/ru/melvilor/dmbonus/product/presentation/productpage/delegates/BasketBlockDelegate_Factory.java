/*
 * Builds BasketBlockDelegate objects for Dagger from seven providers. Two of them supply other
 * block delegates of this package, PriceBlockDelegate and CumulativeDiscountBlockDelegate, so a
 * basket delegate is assembled on top of sibling delegates. The constructor or create() stores the
 * providers, and they are only read in get(). get() fetches one value from each and passes them,
 * in the same order, to newInstance(). newInstance() is the only caller of the delegate's
 * constructor, so a change there must be mirrored in the fields, the constructor, create() and
 * get().
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator;
import ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPageBasketMapper;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper;

public final class BasketBlockDelegate_Factory implements Factory<BasketBlockDelegate> {
  /**
   * Holds a GoodBasketStatusCalculator provider; the field name speaks of an interactor, but the
   * type is the calculator.
   */
  private final Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider;

  private final Provider<ProductPageBasketMapper> productPageBasketMapperProvider;

  private final Provider<PriceBlockDelegate> priceBlockDelegateProvider;

  /**
   * A Dagger Factory is itself a Provider, so this can be fed by
   * CumulativeDiscountBlockDelegate_Factory. In that case every get() here also builds a new
   * CumulativeDiscountBlockDelegate through that factory.
   */
  private final Provider<CumulativeDiscountBlockDelegate> cumulativeDiscountBlockDelegateProvider;

  private final Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider;

  private final Provider<CheckProductCodeInteractor> checkProductCodeInteractorProvider;

  private final Provider<FeatureFlags> featureProvider;

  public BasketBlockDelegate_Factory(
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider,
      Provider<ProductPageBasketMapper> productPageBasketMapperProvider,
      Provider<PriceBlockDelegate> priceBlockDelegateProvider,
      Provider<CumulativeDiscountBlockDelegate> cumulativeDiscountBlockDelegateProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<CheckProductCodeInteractor> checkProductCodeInteractorProvider,
      Provider<FeatureFlags> featureProvider) {
    this.getBasketStatusInteractorProvider = getBasketStatusInteractorProvider;
    this.productPageBasketMapperProvider = productPageBasketMapperProvider;
    this.priceBlockDelegateProvider = priceBlockDelegateProvider;
    this.cumulativeDiscountBlockDelegateProvider = cumulativeDiscountBlockDelegateProvider;
    this.productDelegateParamsMapperProvider = productDelegateParamsMapperProvider;
    this.checkProductCodeInteractorProvider = checkProductCodeInteractorProvider;
    this.featureProvider = featureProvider;
  }

  public static BasketBlockDelegate_Factory create(
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractor,
      Provider<ProductPageBasketMapper> productPageBasketMapper,
      Provider<PriceBlockDelegate> priceBlockDelegate,
      Provider<CumulativeDiscountBlockDelegate> cumulativeDiscountBlockDelegate,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapper,
      Provider<CheckProductCodeInteractor> checkProductCodeInteractor,
      Provider<FeatureFlags> featureFlags) {
    return new BasketBlockDelegate_Factory(getBasketStatusInteractor, productPageBasketMapper, priceBlockDelegate, cumulativeDiscountBlockDelegate, productDelegateParamsMapper, checkProductCodeInteractor, featureFlags);
  }

  public static BasketBlockDelegate newInstance(GoodBasketStatusCalculator getBasketStatusInteractor,
      ProductPageBasketMapper productPageBasketMapper, PriceBlockDelegate priceBlockDelegate,
      CumulativeDiscountBlockDelegate cumulativeDiscountBlockDelegate,
      ProductDelegateParamsMapper productDelegateParamsMapper,
      CheckProductCodeInteractor checkProductCodeInteractor, FeatureFlags feature) {
    // Arguments go to the delegate in the same order as the fields: status calculator, basket
    // mapper, the two sibling delegates, params mapper, product-code interactor, feature flags.
    return new BasketBlockDelegate(getBasketStatusInteractor, productPageBasketMapper, priceBlockDelegate, cumulativeDiscountBlockDelegate, productDelegateParamsMapper, checkProductCodeInteractor, feature);
  }

  @Override
  public BasketBlockDelegate get() {
    // Reads the seven providers in argument order on each call. A null provider would fail here
    // with a NullPointerException rather than at construction, since the constructor stores the
    // references without checking them.
    return newInstance(getBasketStatusInteractorProvider.get(), productPageBasketMapperProvider.get(), priceBlockDelegateProvider.get(), cumulativeDiscountBlockDelegateProvider.get(), productDelegateParamsMapperProvider.get(), checkProductCodeInteractorProvider.get(), featureProvider.get());
  }
}
