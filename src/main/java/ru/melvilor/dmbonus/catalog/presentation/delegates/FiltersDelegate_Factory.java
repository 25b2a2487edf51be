/*
 * Builds FiltersDelegate instances from sixteen providers, each declared with a different type.
 * The constructor and create only store the providers. get resolves each one and passes the
 * results to newInstance, which forwards them in the same order to the FiltersDelegate
 * constructor. When a dependency is added or removed, these parallel lists must stay aligned: the
 * field, the constructor and create parameters, the get call and the newInstance parameter all
 * need the entry at the same position.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.basket.api.ExpressMapper;
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.catalog.presentation.mapper.filterMapper.FiltersMapper;
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor;
import ru.melvilor.dmbonus.domain.shops.ShopsRepository;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.utils.vibration.VibrationHelper;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class FiltersDelegate_Factory implements Factory<FiltersDelegate> {
  /**
   * Each field holds a Provider rather than the object itself. Nothing is created until get runs,
   * and every get call asks each provider again.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<ShopsRepository> shopsRepositoryProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<VibrationHelper> vibrationDelegateProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The catalog and map reporter types are written fully qualified, while Analytics is imported.
   * All three reach the delegate as separate arguments, sixth, seventh and eighth in order.
   */
  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.catalog.CatalogTracker> catalogAnalyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ExpressMapper> expressMapperProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ResourceManager> resManagerProvider;

  /**
   * This provider resolves into the UserFiltersRepository passed as newInstance's
   * deliveryFiltersInteractor argument, thirteenth in order.
   */
  private final Provider<UserFiltersRepository> deliveryFiltersInteractorProvider;

  private final Provider<FiltersMapper> filtersMapperProvider;

  private final Provider<RequiredAddressInteractor> requiredAddressInteractorProvider;

  /**
   * This field is a Provider<BuildConfigProvider>, and get unwraps it once. As a result,
   * newInstance's parameter with the same name holds the BuildConfigProvider itself, not this
   * provider.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  /**
   * Stores the providers without calling any of them, so constructing the factory cannot fail
   * because of a dependency. The parameters follow the same sixteen-slot order used by get and
   * newInstance.
   */
  public FiltersDelegate_Factory(Provider<AppPreferences> dmPreferencesProvider,
      Provider<ShopsRepository> shopsRepositoryProvider, Provider<Navigator> navProvider,
      Provider<FeatureFlags> featureProvider, Provider<VibrationHelper> vibrationDelegateProvider,
      Provider<Analytics> analyticsProvider, Provider<ru.melvilor.dmbonus.analytics2api.reporters.catalog.CatalogTracker> catalogAnalyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider, Provider<Exchanger> exchangerProvider,
      Provider<ExpressMapper> expressMapperProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<UserFiltersRepository> deliveryFiltersInteractorProvider,
      Provider<FiltersMapper> filtersMapperProvider,
      Provider<RequiredAddressInteractor> requiredAddressInteractorProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.shopsRepositoryProvider = shopsRepositoryProvider;
    this.navProvider = navProvider;
    this.featureProvider = featureProvider;
    this.vibrationDelegateProvider = vibrationDelegateProvider;
    this.analyticsProvider = analyticsProvider;
    this.catalogAnalyticsProvider = catalogAnalyticsProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.exchangerProvider = exchangerProvider;
    this.expressMapperProvider = expressMapperProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.resManagerProvider = resManagerProvider;
    this.deliveryFiltersInteractorProvider = deliveryFiltersInteractorProvider;
    this.filtersMapperProvider = filtersMapperProvider;
    this.requiredAddressInteractorProvider = requiredAddressInteractorProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public FiltersDelegate get() {
    // All sixteen providers are resolved in parameter order on every call, so each call builds a
    // separate delegate. If any one of them throws, the whole construction fails and no partial
    // delegate escapes. Several parameters have distinct but related types, such as Analytics,
    // ru.melvilor.dmbonus.analytics2api.reporters.catalog.CatalogTracker and ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter. Reordering them would fail to compile, not
    // misroute silently.
    return newInstance(dmPreferencesProvider.get(), shopsRepositoryProvider.get(), navProvider.get(), featureProvider.get(), vibrationDelegateProvider.get(), analyticsProvider.get(), catalogAnalyticsProvider.get(), mapAnalyticsProvider.get(), exchangerProvider.get(), expressMapperProvider.get(), locationRepositoryProvider.get(), resManagerProvider.get(), deliveryFiltersInteractorProvider.get(), filtersMapperProvider.get(), requiredAddressInteractorProvider.get(), buildConfigProvider.get());
  }

  /**
   * create takes the same sixteen providers in the same order and delegates to the constructor,
   * giving callers a static way to build the factory without resolving anything.
   */
  public static FiltersDelegate_Factory create(Provider<AppPreferences> dmPreferencesProvider,
      Provider<ShopsRepository> shopsRepositoryProvider, Provider<Navigator> navProvider,
      Provider<FeatureFlags> featureProvider, Provider<VibrationHelper> vibrationDelegateProvider,
      Provider<Analytics> analyticsProvider, Provider<ru.melvilor.dmbonus.analytics2api.reporters.catalog.CatalogTracker> catalogAnalyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider, Provider<Exchanger> exchangerProvider,
      Provider<ExpressMapper> expressMapperProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<UserFiltersRepository> deliveryFiltersInteractorProvider,
      Provider<FiltersMapper> filtersMapperProvider,
      Provider<RequiredAddressInteractor> requiredAddressInteractorProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new FiltersDelegate_Factory(dmPreferencesProvider, shopsRepositoryProvider, navProvider, featureProvider, vibrationDelegateProvider, analyticsProvider, catalogAnalyticsProvider, mapAnalyticsProvider, exchangerProvider, expressMapperProvider, locationRepositoryProvider, resManagerProvider, deliveryFiltersInteractorProvider, filtersMapperProvider, requiredAddressInteractorProvider, buildConfigProvider);
  }

  /**
   * newInstance lets a caller build the delegate from objects it already holds, skipping every
   * provider. It performs no checks and passes each argument straight through.
   */
  public static FiltersDelegate newInstance(AppPreferences dmPreferences,
      ShopsRepository shopsRepository, Navigator nav, FeatureFlags feature,
      VibrationHelper vibrationDelegate, Analytics analytics,
      ru.melvilor.dmbonus.analytics2api.reporters.catalog.CatalogTracker catalogAnalytics, ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter mapAnalytics, Exchanger exchanger,
      ExpressMapper expressMapper, LocationRepository locationRepository,
      ResourceManager resManager, UserFiltersRepository deliveryFiltersInteractor,
      FiltersMapper filtersMapper, RequiredAddressInteractor requiredAddressInteractor,
      BuildConfigProvider buildConfigProvider) {
    // Arguments go positionally into the FiltersDelegate constructor. For example, mapAnalytics,
    // the eighth value, fills the constructor's eighth parameter, and buildConfigProvider, the
    // sixteenth, fills its last.
    return new FiltersDelegate(dmPreferences, shopsRepository, nav, feature, vibrationDelegate, analytics, catalogAnalytics, mapAnalytics, exchanger, expressMapper, locationRepository, resManager, deliveryFiltersInteractor, filtersMapper, requiredAddressInteractor, buildConfigProvider);
  }
}
