/*
 * Builds ShopListViewModel instances from seven dependency providers. The constructor or static
 * create stores them; each get asks every provider for a value and hands them, in constructor
 * order, to newInstance, which calls the view model constructor. The factory keeps no view model
 * or dependency instances of its own.
 */
package ru.melvilor.dmbonus.presentation.shoplist;

import android.app.Application;

import stores.StoresRepository;

import location.LocationRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import usershops.UserShopsInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class ShopListViewModel_Factory implements Provider<ShopListViewModel> {
  /**
   * One provider per ShopListViewModel constructor argument, stored in that constructor's
   * parameter order.
   */
  private final Provider<Application> appProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<UserShopsInteractor> userShopsInteractorProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the providers; none is invoked until get runs.
   */
  public ShopListViewModel_Factory(Provider<Application> appProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<UserShopsInteractor> userShopsInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.userShopsInteractorProvider = userShopsInteractorProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each call builds a new ShopListViewModel; a provider that throws stops the call before the
   * constructor runs.
   */
  @Override
  public ShopListViewModel get() {
    return newInstance(appProvider.get(), storesRepositoryProvider.get(), userShopsInteractorProvider.get(), locationRepositoryProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order, returning a new factory
   * each time.
   */
  public static ShopListViewModel_Factory create(Provider<Application> appProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<UserShopsInteractor> userShopsInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider) {
    return new ShopListViewModel_Factory(appProvider, storesRepositoryProvider, userShopsInteractorProvider, locationRepositoryProvider, exchangerProvider, navProvider, analyticsProvider);
  }

  /**
   * Constructs the view model from already resolved values, without touching any provider.
   */
  public static ShopListViewModel newInstance(Application app, StoresRepository storesRepository,
      UserShopsInteractor userShopsInteractor, LocationRepository locationRepository,
      Exchanger exchanger, Navigator nav, Analytics analytics) {
    return new ShopListViewModel(app, storesRepository, userShopsInteractor, locationRepository, exchanger, nav, analytics);
  }
}
