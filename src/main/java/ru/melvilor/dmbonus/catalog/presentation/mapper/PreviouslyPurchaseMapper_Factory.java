/*
 * Builds PreviouslyPurchaseMapper instances for Dagger from four providers. create stores the
 * providers without resolving them. Each get() then calls all four in a fixed order and passes the
 * results to the mapper constructor through newInstance, so every call yields a new mapper. None
 * of this class's own fields change after construction.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper;
import ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator;

public final class PreviouslyPurchaseMapper_Factory implements Factory<PreviouslyPurchaseMapper> {
  private final Provider<GoodItemMapper> goodItemMapperProvider;

  private final Provider<GoodItemHeightCalculator> goodItemHeightCalculatorProvider;

  private final Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider;

  private final Provider<FeatureFlags> featureProvider;

  /**
   * Only stores the providers; resolution is deferred to get().
   */
  public PreviouslyPurchaseMapper_Factory(Provider<GoodItemMapper> goodItemMapperProvider,
      Provider<GoodItemHeightCalculator> goodItemHeightCalculatorProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<FeatureFlags> featureProvider) {
    this.goodItemMapperProvider = goodItemMapperProvider;
    this.goodItemHeightCalculatorProvider = goodItemHeightCalculatorProvider;
    this.productDelegateParamsMapperProvider = productDelegateParamsMapperProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public PreviouslyPurchaseMapper get() {
    // Arguments follow the constructor's parameter order: item mapper, height calculator, params
    // mapper, then feature flags.
    return newInstance(goodItemMapperProvider.get(), goodItemHeightCalculatorProvider.get(), productDelegateParamsMapperProvider.get(), featureProvider.get());
  }

  /**
   * Static wiring entry point that wraps the providers in a new factory and calls none of them.
   */
  public static PreviouslyPurchaseMapper_Factory create(
      Provider<GoodItemMapper> goodItemMapperProvider,
      Provider<GoodItemHeightCalculator> goodItemHeightCalculatorProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<FeatureFlags> featureProvider) {
    return new PreviouslyPurchaseMapper_Factory(goodItemMapperProvider, goodItemHeightCalculatorProvider, productDelegateParamsMapperProvider, featureProvider);
  }

  /**
   * Direct constructor call with already resolved values. It skips the providers, which lets
   * callers pass their own instances.
   */
  public static PreviouslyPurchaseMapper newInstance(GoodItemMapper goodItemMapper,
      GoodItemHeightCalculator goodItemHeightCalculator,
      ProductDelegateParamsMapper productDelegateParamsMapper, FeatureFlags feature) {
    return new PreviouslyPurchaseMapper(goodItemMapper, goodItemHeightCalculator, productDelegateParamsMapper, feature);
  }
}
