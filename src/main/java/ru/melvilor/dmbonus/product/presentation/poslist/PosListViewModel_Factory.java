/*
 * Builds PosListViewModel instances from twelve providers. get() resolves eleven of them and
 * passes the values in constructor order through newInstance, then sets the view model's
 * dependencyProvider field from the twelfth before returning. The constructor and create() only
 * keep the providers, so resolution happens entirely inside get(), and each get() call asks every
 * provider again. PosListViewModel_MembersInjector repeats the same field assignment for instances
 * created elsewhere.
 */
package ru.melvilor.dmbonus.product.presentation.poslist;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.basket.api.PosServicesDelegate;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.domain.pos.UserPosInteractor;
import ru.melvilor.dmbonus.domain.shops.ShopsRepository;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.utils.location.LocationProvider;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class PosListViewModel_Factory implements Factory<PosListViewModel> {
  private final Provider<ShopsRepository> storesRepositoryProvider;

  private final Provider<PosServicesDelegate> posServicesDelegateProvider;

  private final Provider<UserPosInteractor> userPosInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<LocationProvider> locationManagerProvider;

  /**
   * Unlike the other eleven, this provider feeds a field of the view model rather than a
   * constructor parameter.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Stores references only; no provider is queried here, so a null provider would fail only when
   * get() reaches it.
   */
  public PosListViewModel_Factory(Provider<ShopsRepository> storesRepositoryProvider,
      Provider<PosServicesDelegate> posServicesDelegateProvider,
      Provider<UserPosInteractor> userPosInteractorProvider, Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resManagerProvider, Provider<LocationProvider> locationManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.posServicesDelegateProvider = posServicesDelegateProvider;
    this.userPosInteractorProvider = userPosInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.resManagerProvider = resManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PosListViewModel get() {
    // Each provider is asked once per call, in the listed order; whether the shops repository,
    // location provider or analytics objects are shared across calls depends on their providers'
    // scopes, not on this factory.
    PosListViewModel instance = newInstance(storesRepositoryProvider.get(), posServicesDelegateProvider.get(), userPosInteractorProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), mapAnalyticsProvider.get(), dmPreferencesProvider.get(), locationRepositoryProvider.get(), resManagerProvider.get(), locationManagerProvider.get());
    // Set only after the constructor returns, so the PosListViewModel constructor cannot use the
    // injected PresentationDependencies value.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same twelve providers in the same order.
   */
  public static PosListViewModel_Factory create(Provider<ShopsRepository> storesRepositoryProvider,
      Provider<PosServicesDelegate> posServicesDelegateProvider,
      Provider<UserPosInteractor> userPosInteractorProvider, Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceManager> resManagerProvider, Provider<LocationProvider> locationManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new PosListViewModel_Factory(storesRepositoryProvider, posServicesDelegateProvider, userPosInteractorProvider, exchangerProvider, navProvider, analyticsProvider, mapAnalyticsProvider, dmPreferencesProvider, locationRepositoryProvider, resManagerProvider, locationManagerProvider, dependencyProvider);
  }

  /**
   * Takes resolved values and calls the eleven-argument constructor directly, with no field step,
   * so a view model made here lacks dependencyProvider until it is assigned.
   */
  public static PosListViewModel newInstance(ShopsRepository storesRepository,
      PosServicesDelegate posServicesDelegate, UserPosInteractor userPosInteractor,
      Exchanger exchanger, Navigator nav, Analytics analytics,
      ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter mapAnalytics, AppPreferences dmPreferences,
      LocationRepository locationRepository, ResourceManager resManager,
      LocationProvider locationManager) {
    return new PosListViewModel(storesRepository, posServicesDelegate, userPosInteractor, exchanger, nav, analytics, mapAnalytics, dmPreferences, locationRepository, resManager, locationManager);
  }
}
