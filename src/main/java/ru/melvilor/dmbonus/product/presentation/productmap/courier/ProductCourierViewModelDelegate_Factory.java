/*
 * Builds ProductCourierViewModelDelegate from eighteen providers, all passed straight to its
 * constructor. Unlike ProductSelectDeliveryViewModel_Factory, there is no step after construction.
 * The factory keeps the providers and calls them only inside get, once each per call and in field
 * order, so building the factory is cheap and a failing provider shows up at get time rather than
 * at create. create is a static alias for the constructor, and newInstance is the construction
 * step with plain values. The delegate built here is the type that
 * ProductSelectDeliveryViewModel_Factory takes through productCourierViewModelDelegateProvider.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.courier;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.apm_api.ApmManager;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basket.api.FavoritesCourierAddressesMapper;
import ru.melvilor.dmbonus.domain.address.CourierAddressInteractor;
import ru.melvilor.dmbonus.domain.address.UserAddressesInteractor;
import ru.melvilor.dmbonus.domain.basket.DeliveryInteractor;
import ru.melvilor.dmbonus.domain.basket.RegionResolver;
import ru.melvilor.dmbonus.domain.basket.BasketVariantsInteractor;
import ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteCourierAddressInteractor;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.domain.shops.map.GetRegionFromAddressInteractor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.location.LocationProvider;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class ProductCourierViewModelDelegate_Factory implements Factory<ProductCourierViewModelDelegate> {
  /**
   * LocationRepository here and LocationProvider below are also taken by
   * ProductSelectDeliveryViewModel_Factory, so the view model and this delegate each receive their
   * own get result from those bindings.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<LocationProvider> locationManagerProvider;

  private final Provider<GetRegionFromAddressInteractor> getRegionFromAddressInteractorProvider;

  private final Provider<Navigator> navProvider;

  /**
   * The field is named basketRegionInteractorProvider but holds a RegionResolver provider, the
   * same pairing the view model factory uses.
   */
  private final Provider<RegionResolver> basketRegionInteractorProvider;

  private final Provider<DeliveryInteractor> deliveryInteractorProvider;

  private final Provider<BasketVariantsInteractor> basketVariantsInteractorProvider;

  private final Provider<CourierAddressInteractor> courierAddressInteractorProvider;

  private final Provider<UserAddressesInteractor> userAddressesInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Named with its full package rather than an import. The type must stay identical in the field,
   * the constructor, create and newInstance, or the assignments and calls will not compile.
   */
  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter> userDataAnalyticsProvider;

  private final Provider<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider;

  private final Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Exchanger> exchangerProvider;

  /**
   * Last provider, matching the delegate constructor's last parameter; new dependencies must be
   * added at the same position in every parameter list.
   */
  private final Provider<ApmManager> apmManagerProvider;

  /**
   * Only stores the providers and checks none of them. A null provider fails with a
   * NullPointerException only when get calls it.
   */
  public ProductCourierViewModelDelegate_Factory(
      Provider<LocationRepository> locationRepositoryProvider, Provider<FeatureFlags> featureProvider,
      Provider<LocationProvider> locationManagerProvider,
      Provider<GetRegionFromAddressInteractor> getRegionFromAddressInteractorProvider,
      Provider<Navigator> navProvider, Provider<RegionResolver> basketRegionInteractorProvider,
      Provider<DeliveryInteractor> deliveryInteractorProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<UserAddressesInteractor> userAddressesInteractorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter> userDataAnalyticsProvider,
      Provider<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider,
      Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Exchanger> exchangerProvider,
      Provider<ApmManager> apmManagerProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.featureProvider = featureProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.getRegionFromAddressInteractorProvider = getRegionFromAddressInteractorProvider;
    this.navProvider = navProvider;
    this.basketRegionInteractorProvider = basketRegionInteractorProvider;
    this.deliveryInteractorProvider = deliveryInteractorProvider;
    this.basketVariantsInteractorProvider = basketVariantsInteractorProvider;
    this.courierAddressInteractorProvider = courierAddressInteractorProvider;
    this.userAddressesInteractorProvider = userAddressesInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.userDataAnalyticsProvider = userDataAnalyticsProvider;
    this.favoriteCourierAddressInteractorProvider = favoriteCourierAddressInteractorProvider;
    this.favoritesCourierAddressesMapperProvider = favoritesCourierAddressesMapperProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.resManagerProvider = resManagerProvider;
    this.exchangerProvider = exchangerProvider;
    this.apmManagerProvider = apmManagerProvider;
  }

  @Override
  public ProductCourierViewModelDelegate get() {
    // All eighteen values are pulled in one expression, left to right as Java evaluates arguments.
    // If one provider throws, the earlier ones have already been called, the later ones have not,
    // and no delegate is built. Nothing is cached between calls, so each get asks every provider
    // again.
    return newInstance(locationRepositoryProvider.get(), featureProvider.get(), locationManagerProvider.get(), getRegionFromAddressInteractorProvider.get(), navProvider.get(), basketRegionInteractorProvider.get(), deliveryInteractorProvider.get(), basketVariantsInteractorProvider.get(), courierAddressInteractorProvider.get(), userAddressesInteractorProvider.get(), analyticsProvider.get(), userDataAnalyticsProvider.get(), favoriteCourierAddressInteractorProvider.get(), favoritesCourierAddressesMapperProvider.get(), generalExceptionHandlerDelegateProvider.get(), resManagerProvider.get(), exchangerProvider.get(), apmManagerProvider.get());
  }

  /**
   * Static alias for the constructor with the same eighteen providers in the same order; it calls
   * no provider.
   */
  public static ProductCourierViewModelDelegate_Factory create(
      Provider<LocationRepository> locationRepositoryProvider, Provider<FeatureFlags> featureProvider,
      Provider<LocationProvider> locationManagerProvider,
      Provider<GetRegionFromAddressInteractor> getRegionFromAddressInteractorProvider,
      Provider<Navigator> navProvider, Provider<RegionResolver> basketRegionInteractorProvider,
      Provider<DeliveryInteractor> deliveryInteractorProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<UserAddressesInteractor> userAddressesInteractorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter> userDataAnalyticsProvider,
      Provider<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider,
      Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Exchanger> exchangerProvider,
      Provider<ApmManager> apmManagerProvider) {
    return new ProductCourierViewModelDelegate_Factory(locationRepositoryProvider, featureProvider, locationManagerProvider, getRegionFromAddressInteractorProvider, navProvider, basketRegionInteractorProvider, deliveryInteractorProvider, basketVariantsInteractorProvider, courierAddressInteractorProvider, userAddressesInteractorProvider, analyticsProvider, userDataAnalyticsProvider, favoriteCourierAddressInteractorProvider, favoritesCourierAddressesMapperProvider, generalExceptionHandlerDelegateProvider, resManagerProvider, exchangerProvider, apmManagerProvider);
  }

  /**
   * Parameters map by position to the delegate constructor. Keep this order in step with get,
   * which passes provider values in field order.
   */
  public static ProductCourierViewModelDelegate newInstance(
      LocationRepository locationRepository, FeatureFlags feature,
      LocationProvider locationManager,
      GetRegionFromAddressInteractor getRegionFromAddressInteractor, Navigator nav,
      RegionResolver basketRegionInteractor, DeliveryInteractor deliveryInteractor,
      BasketVariantsInteractor basketVariantsInteractor,
      CourierAddressInteractor courierAddressInteractor,
      UserAddressesInteractor userAddressesInteractor, Analytics analytics,
      ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter userDataAnalytics,
      FavoriteCourierAddressInteractor favoriteCourierAddressInteractor,
      FavoritesCourierAddressesMapper favoritesCourierAddressesMapper,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate,
      ResourceManager resManager, Exchanger exchanger, ApmManager apmManager) {
    // A plain constructor call with no providers involved, so callers holding ready values, such
    // as tests, can build the delegate directly.
    return new ProductCourierViewModelDelegate(locationRepository, feature, locationManager, getRegionFromAddressInteractor, nav, basketRegionInteractor, deliveryInteractor, basketVariantsInteractor, courierAddressInteractor, userAddressesInteractor, analytics, userDataAnalytics, favoriteCourierAddressInteractor, favoritesCourierAddressesMapper, generalExceptionHandlerDelegate, resManager, exchanger, apmManager);
  }
}
