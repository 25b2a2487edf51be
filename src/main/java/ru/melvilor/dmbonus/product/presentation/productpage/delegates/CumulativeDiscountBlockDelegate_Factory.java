/*
 * Builds CumulativeDiscountBlockDelegate objects for Dagger by wrapping a
 * CumulativeDiscountsDelegate provider and a feature-flags provider. get() resolves both, and
 * newInstance() constructs the delegate from them. As a Factory, and therefore a Provider, this
 * class can itself supply the CumulativeDiscountBlockDelegate that BasketBlockDelegate_Factory
 * takes.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.bonus.cumulativediscount.delegate.CumulativeDiscountsDelegate;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;

public final class CumulativeDiscountBlockDelegate_Factory implements Factory<CumulativeDiscountBlockDelegate> {
  private final Provider<CumulativeDiscountsDelegate> cumulativeDiscountsDelegateProvider;

  private final Provider<FeatureFlags> featureProvider;

  public CumulativeDiscountBlockDelegate_Factory(
      Provider<CumulativeDiscountsDelegate> cumulativeDiscountsDelegateProvider,
      Provider<FeatureFlags> featureProvider) {
    this.cumulativeDiscountsDelegateProvider = cumulativeDiscountsDelegateProvider;
    this.featureProvider = featureProvider;
  }

  public static CumulativeDiscountBlockDelegate_Factory create(
      Provider<CumulativeDiscountsDelegate> cumulativeDiscountsDelegate,
      Provider<FeatureFlags> featureFlags) {
    return new CumulativeDiscountBlockDelegate_Factory(cumulativeDiscountsDelegate, featureFlags);
  }

  public static CumulativeDiscountBlockDelegate newInstance(
      CumulativeDiscountsDelegate cumulativeDiscountsDelegate, FeatureFlags feature) {
    return new CumulativeDiscountBlockDelegate(cumulativeDiscountsDelegate, feature);
  }

  @Override
  public CumulativeDiscountBlockDelegate get() {
    // Each call builds a new delegate, reading the cumulative-discounts provider before the
    // feature-flags provider.
    return newInstance(cumulativeDiscountsDelegateProvider.get(), featureProvider.get());
  }
}
