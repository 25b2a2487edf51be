/*
 * Builds AddingAsPackageBlockDelegate objects for Dagger from six providers: cart feature flags,
 * the minimum-order-quantity interactor, the deep-discount interactor, the basket list facade, the
 * product delegate params mapper and feature flags. The constructor or create() only stores the
 * providers, and nothing is resolved until get() runs. get() pulls one value from each provider
 * and hands them to newInstance(), which calls the delegate's constructor. Callers that already
 * hold the dependencies can call newInstance() directly and skip the providers.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor;
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.domain.cart.CartFeatureFlags;
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper;

public final class AddingAsPackageBlockDelegate_Factory implements Factory<AddingAsPackageBlockDelegate> {
  /**
   * Despite its name, this holds a Provider of CartFeatureFlags, and the value it yields becomes
   * the delegate's first constructor argument.
   */
  private final Provider<CartFeatureFlags> isMinOrderQuantityEnabledInteractorProvider;

  private final Provider<MinOrderQuantityInteractor> minOrderQuantityInteractorProvider;

  private final Provider<DeepDiscountInteractor> deepDiscountInteractorProvider;

  private final Provider<BasketListFacade> basketListInteractorProvider;

  private final Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider;

  private final Provider<FeatureFlags> featureProvider;

  public AddingAsPackageBlockDelegate_Factory(
      Provider<CartFeatureFlags> isMinOrderQuantityEnabledInteractorProvider,
      Provider<MinOrderQuantityInteractor> minOrderQuantityInteractorProvider,
      Provider<DeepDiscountInteractor> deepDiscountInteractorProvider,
      Provider<BasketListFacade> basketListInteractorProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<FeatureFlags> featureProvider) {
    this.isMinOrderQuantityEnabledInteractorProvider = isMinOrderQuantityEnabledInteractorProvider;
    this.minOrderQuantityInteractorProvider = minOrderQuantityInteractorProvider;
    this.deepDiscountInteractorProvider = deepDiscountInteractorProvider;
    this.basketListInteractorProvider = basketListInteractorProvider;
    this.productDelegateParamsMapperProvider = productDelegateParamsMapperProvider;
    this.featureProvider = featureProvider;
  }

  /**
   * Static entry point equivalent to the constructor. Its argument order must stay one for one
   * with the constructor's, because create() forwards its parameters positionally.
   */
  public static AddingAsPackageBlockDelegate_Factory create(
      Provider<CartFeatureFlags> isMinOrderQuantityEnabledInteractor,
      Provider<MinOrderQuantityInteractor> minOrderQuantityInteractor,
      Provider<DeepDiscountInteractor> deepDiscountInteractor,
      Provider<BasketListFacade> basketListInteractor,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapper,
      Provider<FeatureFlags> featureFlags) {
    return new AddingAsPackageBlockDelegate_Factory(isMinOrderQuantityEnabledInteractor, minOrderQuantityInteractor, deepDiscountInteractor, basketListInteractor, productDelegateParamsMapper, featureFlags);
  }

  public static AddingAsPackageBlockDelegate newInstance(
      CartFeatureFlags isMinOrderQuantityEnabledInteractor,
      MinOrderQuantityInteractor minOrderQuantityInteractor,
      DeepDiscountInteractor deepDiscountInteractor, BasketListFacade basketListInteractor,
      ProductDelegateParamsMapper productDelegateParamsMapper, FeatureFlags feature) {
    // The single place that calls the delegate's constructor, so any change to that constructor's
    // parameters has to be mirrored here, in the fields, the constructor, create() and get().
    return new AddingAsPackageBlockDelegate(isMinOrderQuantityEnabledInteractor, minOrderQuantityInteractor, deepDiscountInteractor, basketListInteractor, productDelegateParamsMapper, feature);
  }

  @Override
  public AddingAsPackageBlockDelegate get() {
    // Each call resolves the six providers left to right, in parameter order, and builds a new
    // delegate with new; the factory keeps no reference to the result. If any provider's get()
    // throws, the later providers are not read and no delegate is built.
    return newInstance(isMinOrderQuantityEnabledInteractorProvider.get(), minOrderQuantityInteractorProvider.get(), deepDiscountInteractorProvider.get(), basketListInteractorProvider.get(), productDelegateParamsMapperProvider.get(), featureProvider.get());
  }
}
