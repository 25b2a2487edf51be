/*
 * Builds GoodsAvailabilityViewModel instances for Dagger. Eleven providers feed the constructor
 * through newInstance, and a twelfth fills the dependencyProvider field afterwards. The
 * constructor, create and newInstance all keep the same parameter order, so adding or reordering a
 * dependency means changing all three together with get(). Each get() call reads every provider
 * anew, so whether view models share collaborators depends on how those providers are scoped, not
 * on this class.
 */
package ru.melvilor.dmbonus.product.presentation.goodsavailability;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.domain.shops.UserShopsInteractor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.model.converter.store.StoreConverter;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.storescommon.mapper.StoreItemMapper;
import ru.melvilor.dmbonus.utils.location.LocationProvider;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class GoodsAvailabilityViewModel_Factory implements Factory<GoodsAvailabilityViewModel> {
  /**
   * Every provider field is final and set once in the constructor, and each one is read on every
   * get() call.
   */
  private final Provider<UserShopsInteractor> userShopsInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Because the type name is fully qualified, MapReporter needs no import here; the view model
   * receives it as mapAnalytics.
   */
  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider;

  private final Provider<StoreConverter> storeConverterProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<LocationProvider> locationManagerProvider;

  private final Provider<StoreItemMapper> storeMapperProvider;

  /**
   * This provider is not a constructor argument: get() assigns its value to the view model's field
   * after construction.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * The constructor only stores the providers and resolves nothing, so building the factory
   * creates no dependencies until get() is called.
   */
  public GoodsAvailabilityViewModel_Factory(Provider<UserShopsInteractor> userShopsInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider,
      Provider<StoreConverter> storeConverterProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resManagerProvider, Provider<LocationProvider> locationManagerProvider,
      Provider<StoreItemMapper> storeMapperProvider, Provider<PresentationDependencies> dependencyProvider) {
    this.userShopsInteractorProvider = userShopsInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.storeConverterProvider = storeConverterProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.resManagerProvider = resManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.storeMapperProvider = storeMapperProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public GoodsAvailabilityViewModel get() {
    // Arguments are resolved left to right, with one get() per provider, in the order of the
    // constructor's parameters.
    GoodsAvailabilityViewModel instance = newInstance(userShopsInteractorProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), mapAnalyticsProvider.get(), storeConverterProvider.get(), dmPreferencesProvider.get(), locationRepositoryProvider.get(), resManagerProvider.get(), locationManagerProvider.get(), storeMapperProvider.get());
    // The field is set only after the constructor returns, so code run from the constructor cannot
    // rely on it.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * Static entry point that takes the same twelve providers as the constructor, in the same order.
   */
  public static GoodsAvailabilityViewModel_Factory create(
      Provider<UserShopsInteractor> userShopsInteractorProvider, Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider,
      Provider<StoreConverter> storeConverterProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resManagerProvider, Provider<LocationProvider> locationManagerProvider,
      Provider<StoreItemMapper> storeMapperProvider, Provider<PresentationDependencies> dependencyProvider) {
    return new GoodsAvailabilityViewModel_Factory(userShopsInteractorProvider, exchangerProvider, navProvider, analyticsProvider, mapAnalyticsProvider, storeConverterProvider, dmPreferencesProvider, locationRepositoryProvider, resManagerProvider, locationManagerProvider, storeMapperProvider, dependencyProvider);
  }

  /**
   * Constructs the view model straight from values that are already resolved and leaves
   * dependencyProvider unassigned. A caller that needs that field must set it, as get() does.
   */
  public static GoodsAvailabilityViewModel newInstance(UserShopsInteractor userShopsInteractor,
      Exchanger exchanger, Navigator nav, Analytics analytics,
      ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter mapAnalytics, StoreConverter storeConverter,
      AppPreferences dmPreferences, LocationRepository locationRepository,
      ResourceManager resManager, LocationProvider locationManager, StoreItemMapper storeMapper) {
    return new GoodsAvailabilityViewModel(userShopsInteractor, exchanger, nav, analytics, mapAnalytics, storeConverter, dmPreferences, locationRepository, resManager, locationManager, storeMapper);
  }
}
