/*
 * Builds DeliveryToShopViewModel objects for the dependency graph. The constructor only stores one
 * Provider per dependency. Each get() pulls a value from every Provider, passes ten of them to the
 * view model's constructor through newInstance, then assigns the eleventh,
 * PresentationDependencies, straight into the new instance's field. Nothing is cached here, so
 * whether two get() calls share a dependency depends only on the Provider passed in.
 */
package ru.melvilor.dmbonus.product.presentation.deliverytoshop;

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
import ru.melvilor.dmbonus.utils.location.LocationProvider;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class DeliveryToShopViewModel_Factory implements Factory<DeliveryToShopViewModel> {
  private final Provider<UserShopsInteractor> userShopsInteractorProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider;

  private final Provider<StoreConverter> storeConverterProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<LocationProvider> locationManagerProvider;

  /**
   * Kept apart from the other Providers because its value is written to a field after
   * construction, not passed to the constructor.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Only stores the Providers; no Provider.get() runs here, so building the factory resolves
   * nothing.
   */
  public DeliveryToShopViewModel_Factory(Provider<UserShopsInteractor> userShopsInteractorProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider,
      Provider<StoreConverter> storeConverterProvider, Provider<Exchanger> exchangerProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<LocationProvider> locationManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.userShopsInteractorProvider = userShopsInteractorProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.storeConverterProvider = storeConverterProvider;
    this.exchangerProvider = exchangerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.resManagerProvider = resManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DeliveryToShopViewModel get() {
    // Asks each Provider once per call, in the constructor's parameter order; if any of them
    // throws, no instance is returned and later Providers are not asked.
    DeliveryToShopViewModel instance = newInstance(userShopsInteractorProvider.get(), navProvider.get(), analyticsProvider.get(), mapAnalyticsProvider.get(), storeConverterProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get(), locationRepositoryProvider.get(), resManagerProvider.get(), locationManagerProvider.get());
    // Set after the constructor returns, so code inside DeliveryToShopViewModel's constructor
    // still sees this field unset; DeliveryToShopViewModel_MembersInjector performs the same
    // write.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * Takes the same eleven Providers in the same order as the constructor and adds no checks.
   */
  public static DeliveryToShopViewModel_Factory create(
      Provider<UserShopsInteractor> userShopsInteractorProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider,
      Provider<StoreConverter> storeConverterProvider, Provider<Exchanger> exchangerProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<LocationProvider> locationManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new DeliveryToShopViewModel_Factory(userShopsInteractorProvider, navProvider, analyticsProvider, mapAnalyticsProvider, storeConverterProvider, exchangerProvider, dmPreferencesProvider, locationRepositoryProvider, resManagerProvider, locationManagerProvider, dependencyProvider);
  }

  /**
   * Takes values that are already resolved and calls the constructor directly, leaving
   * dependencyProvider as the constructor left it; get() fills it in afterwards.
   */
  public static DeliveryToShopViewModel newInstance(UserShopsInteractor userShopsInteractor,
      Navigator nav, Analytics analytics, ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter mapAnalytics,
      StoreConverter storeConverter, Exchanger exchanger, AppPreferences dmPreferences,
      LocationRepository locationRepository, ResourceManager resManager,
      LocationProvider locationManager) {
    return new DeliveryToShopViewModel(userShopsInteractor, nav, analytics, mapAnalytics, storeConverter, exchanger, dmPreferences, locationRepository, resManager, locationManager);
  }
}
