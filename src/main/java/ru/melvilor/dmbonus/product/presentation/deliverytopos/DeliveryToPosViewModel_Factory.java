/*
 * Builds DeliveryToPosViewModel objects for the dependency graph. The constructor only stores one
 * Provider per dependency. Each get() pulls a value from every Provider, passes eleven of them to
 * the view model's constructor through newInstance, then assigns the twelfth,
 * PresentationDependencies, straight into the new instance's field. Nothing is cached here, so
 * whether two get() calls share a dependency depends only on the Provider passed in.
 */
package ru.melvilor.dmbonus.product.presentation.deliverytopos;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.basket.api.PosServicesDelegate;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.domain.pos.UserPosInteractor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.model.converter.store.StoreConverter;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.utils.location.LocationProvider;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class DeliveryToPosViewModel_Factory implements Factory<DeliveryToPosViewModel> {
  private final Provider<UserPosInteractor> userPosInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider;

  private final Provider<StoreConverter> storeConverterProvider;

  private final Provider<PosServicesDelegate> posServicesDelegateProvider;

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
  public DeliveryToPosViewModel_Factory(Provider<UserPosInteractor> userPosInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider,
      Provider<StoreConverter> storeConverterProvider,
      Provider<PosServicesDelegate> posServicesDelegateProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<LocationProvider> locationManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.userPosInteractorProvider = userPosInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.storeConverterProvider = storeConverterProvider;
    this.posServicesDelegateProvider = posServicesDelegateProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.resManagerProvider = resManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DeliveryToPosViewModel get() {
    // Asks each Provider once per call, in the constructor's parameter order; if any of them
    // throws, no instance is returned and later Providers are not asked.
    DeliveryToPosViewModel instance = newInstance(userPosInteractorProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), mapAnalyticsProvider.get(), storeConverterProvider.get(), posServicesDelegateProvider.get(), dmPreferencesProvider.get(), locationRepositoryProvider.get(), resManagerProvider.get(), locationManagerProvider.get());
    // Set after the constructor returns, so code inside DeliveryToPosViewModel's constructor still
    // sees this field unset; DeliveryToPosViewModel_MembersInjector performs the same write.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * Takes the same twelve Providers in the same order as the constructor and adds no checks of its
   * own.
   */
  public static DeliveryToPosViewModel_Factory create(Provider<UserPosInteractor> userPosInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider,
      Provider<StoreConverter> storeConverterProvider,
      Provider<PosServicesDelegate> posServicesDelegateProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<LocationProvider> locationManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new DeliveryToPosViewModel_Factory(userPosInteractorProvider, exchangerProvider, navProvider, analyticsProvider, mapAnalyticsProvider, storeConverterProvider, posServicesDelegateProvider, dmPreferencesProvider, locationRepositoryProvider, resManagerProvider, locationManagerProvider, dependencyProvider);
  }

  /**
   * Takes values that are already resolved and calls the constructor directly, leaving
   * dependencyProvider as the constructor left it; get() fills it in afterwards.
   */
  public static DeliveryToPosViewModel newInstance(UserPosInteractor userPosInteractor,
      Exchanger exchanger, Navigator nav, Analytics analytics, ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter mapAnalytics,
      StoreConverter storeConverter, PosServicesDelegate posServicesDelegate,
      AppPreferences dmPreferences, LocationRepository locationRepository,
      ResourceManager resManager, LocationProvider locationManager) {
    return new DeliveryToPosViewModel(userPosInteractor, exchanger, nav, analytics, mapAnalytics, storeConverter, posServicesDelegate, dmPreferences, locationRepository, resManager, locationManager);
  }
}
