/*
 * Builds CourierAddressViewModel instances from twenty providers. get() resolves nineteen of them
 * and passes the values to the view model's constructor through newInstance. It then assigns the
 * twentieth, the PresentationDependencies value, to the instance's dependencyProvider field after
 * construction. That field is therefore still unset while the constructor runs, and
 * CourierAddressViewModel_MembersInjector makes the same field write. Nothing is cached here: each
 * get() call builds a new view model and calls get() once on every provider. create and the
 * constructor only store the providers, and no dependency is resolved until get() runs.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.domain.address.CourierAddressInteractor;
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.basket.DeliveryInteractor;
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade;
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator;
import ru.melvilor.dmbonus.domain.cart.GetCartInteractor;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor;
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate;
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper;
import ru.melvilor.dmbonus.utils.location.LocationProvider;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class CourierAddressViewModel_Factory implements Factory<CourierAddressViewModel> {
  /**
   * Each provider field feeds one constructor argument of the view model, following declaration
   * order, and this one feeds the first.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ProductCardInteractor> productCardInteractorProvider;

  private final Provider<DeliveryInteractor> deliveryInteractorProvider;

  private final Provider<CourierAddressInteractor> courierAddressInteractorProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<GoodsDelegate> goodsDelegateProvider;

  /**
   * Supplies the GeneralExceptionHandlerDelegate passed as the tenth constructor argument.
   */
  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  /**
   * Supplies a BasketListFacade, which get() passes as the basketListInteractor argument.
   */
  private final Provider<BasketListFacade> basketListInteractorProvider;

  /**
   * The same ResourceManager type is also injected into the fragment by
   * CourierAddressFragment_MembersInjector; here it reaches the view model through its
   * constructor.
   */
  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies a GoodBasketStatusCalculator, passed as the getBasketStatusInteractor argument.
   */
  private final Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider;

  private final Provider<MinOrderQuantityInteractor> minOrderQuantityInteractorProvider;

  private final Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider;

  private final Provider<GetCartInteractor> getCartInteractorProvider;

  /**
   * Supplies the FeatureFlags instance passed as the feature argument.
   */
  private final Provider<FeatureFlags> featureProvider;

  /**
   * Supplies a LocationProvider, passed as locationManager, the last constructor argument.
   */
  private final Provider<LocationProvider> locationManagerProvider;

  /**
   * The one provider not passed to the constructor; its value is written into a field once the
   * view model exists.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Only stores the providers; nothing is resolved here, so a failing provider shows up on the
   * first get() rather than at construction.
   */
  public CourierAddressViewModel_Factory(Provider<AppPreferences> dmPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ProductCardInteractor> productCardInteractorProvider,
      Provider<DeliveryInteractor> deliveryInteractorProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<BasketListFacade> basketListInteractorProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider,
      Provider<MinOrderQuantityInteractor> minOrderQuantityInteractorProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<GetCartInteractor> getCartInteractorProvider,
      Provider<FeatureFlags> featureProvider, Provider<LocationProvider> locationManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    // Assignments map parameters to fields one to one, with no null checks, so a null provider
    // fails later, when get() calls it.
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.productCardInteractorProvider = productCardInteractorProvider;
    this.deliveryInteractorProvider = deliveryInteractorProvider;
    this.courierAddressInteractorProvider = courierAddressInteractorProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.basketListInteractorProvider = basketListInteractorProvider;
    this.resManagerProvider = resManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.getBasketStatusInteractorProvider = getBasketStatusInteractorProvider;
    this.minOrderQuantityInteractorProvider = minOrderQuantityInteractorProvider;
    this.productDelegateParamsMapperProvider = productDelegateParamsMapperProvider;
    this.getCartInteractorProvider = getCartInteractorProvider;
    this.featureProvider = featureProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CourierAddressViewModel get() {
    // Providers are called left to right in constructor-parameter order; if one throws, the ones
    // after it are not called and no view model is built.
    CourierAddressViewModel instance = newInstance(dmPreferencesProvider.get(), locationRepositoryProvider.get(), productCardInteractorProvider.get(), deliveryInteractorProvider.get(), courierAddressInteractorProvider.get(), authStateInteractorProvider.get(), exchangerProvider.get(), navProvider.get(), goodsDelegateProvider.get(), generalExceptionHandlerDelegateProvider.get(), basketListInteractorProvider.get(), resManagerProvider.get(), analyticsProvider.get(), getBasketStatusInteractorProvider.get(), minOrderQuantityInteractorProvider.get(), productDelegateParamsMapperProvider.get(), getCartInteractorProvider.get(), featureProvider.get(), locationManagerProvider.get());
    // Assigned after construction, so code in the view model's constructor cannot rely on this
    // field; without this line, view models built by this factory would have it unset.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * Static route to the constructor, taking the same twenty providers in the same order.
   */
  public static CourierAddressViewModel_Factory create(
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ProductCardInteractor> productCardInteractorProvider,
      Provider<DeliveryInteractor> deliveryInteractorProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<BasketListFacade> basketListInteractorProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider,
      Provider<MinOrderQuantityInteractor> minOrderQuantityInteractorProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<GetCartInteractor> getCartInteractorProvider,
      Provider<FeatureFlags> featureProvider, Provider<LocationProvider> locationManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    // Builds a factory only; no provider is touched until get() runs.
    return new CourierAddressViewModel_Factory(dmPreferencesProvider, locationRepositoryProvider, productCardInteractorProvider, deliveryInteractorProvider, courierAddressInteractorProvider, authStateInteractorProvider, exchangerProvider, navProvider, goodsDelegateProvider, generalExceptionHandlerDelegateProvider, basketListInteractorProvider, resManagerProvider, analyticsProvider, getBasketStatusInteractorProvider, minOrderQuantityInteractorProvider, productDelegateParamsMapperProvider, getCartInteractorProvider, featureProvider, locationManagerProvider, dependencyProvider);
  }

  /**
   * Builds a view model from values that are already resolved, bypassing the providers. It does
   * not set dependencyProvider, so a caller using it directly must assign that field itself.
   */
  public static CourierAddressViewModel newInstance(AppPreferences dmPreferences,
      LocationRepository locationRepository, ProductCardInteractor productCardInteractor,
      DeliveryInteractor deliveryInteractor, CourierAddressInteractor courierAddressInteractor,
      AuthStateInteractor authStateInteractor, Exchanger exchanger, Navigator nav,
      GoodsDelegate goodsDelegate,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate,
      BasketListFacade basketListInteractor, ResourceManager resManager, Analytics analytics,
      GoodBasketStatusCalculator getBasketStatusInteractor,
      MinOrderQuantityInteractor minOrderQuantityInteractor,
      ProductDelegateParamsMapper productDelegateParamsMapper,
      GetCartInteractor getCartInteractor, FeatureFlags feature,
      LocationProvider locationManager) {
    // The argument order here decides which value lands in which constructor parameter: the
    // AppPreferences value goes first and the LocationProvider value last.
    return new CourierAddressViewModel(dmPreferences, locationRepository, productCardInteractor, deliveryInteractor, courierAddressInteractor, authStateInteractor, exchanger, nav, goodsDelegate, generalExceptionHandlerDelegate, basketListInteractor, resManager, analytics, getBasketStatusInteractor, minOrderQuantityInteractor, productDelegateParamsMapper, getCartInteractor, feature, locationManager);
  }
}
