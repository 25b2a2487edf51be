/*
 * Builds PosListViewModel instances from eight providers: the Application, stores repository,
 * PosServicesDelegate, user POS interactor, location repository, Exchanger, Navigator and
 * Analytics. The constructor and create only store the providers. get resolves all eight in
 * declaration order and passes them to newInstance, which calls the view model constructor. No
 * provider is read before get, so building the factory never triggers the creation of a
 * dependency.
 */
package ru.melvilor.dmbonus.presentation.poslist;

import android.app.Application;

import stores.StoresRepository;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import location.LocationRepository;

import userpos.UserPosInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.presentation.posattrsfilter.PosServicesDelegate;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class PosListViewModel_Factory implements Provider<PosListViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  /**
   * PosServicesDelegate_Factory.get creates a new delegate on every call. If that factory backs
   * this provider, each PosListViewModel gets its own delegate rather than a shared one.
   */
  private final Provider<PosServicesDelegate> posServicesDelegateProvider;

  private final Provider<UserPosInteractor> userPosInteractorProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  public PosListViewModel_Factory(Provider<Application> appProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<PosServicesDelegate> posServicesDelegateProvider,
      Provider<UserPosInteractor> userPosInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.posServicesDelegateProvider = posServicesDelegateProvider;
    this.userPosInteractorProvider = userPosInteractorProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PosListViewModel get() {
    // Resolves all eight providers on every call, in the same order as the constructor parameters:
    // Application, stores, services delegate, user POS, location, exchanger, navigator, analytics.
    // If one provider throws, the providers after it are not called.
    return newInstance(appProvider.get(), storesRepositoryProvider.get(), posServicesDelegateProvider.get(), userPosInteractorProvider.get(), locationRepositoryProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get());
  }

  public static PosListViewModel_Factory create(Provider<Application> appProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<PosServicesDelegate> posServicesDelegateProvider,
      Provider<UserPosInteractor> userPosInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider) {
    // A static alias for the constructor. It keeps the same parameter order, so swapping two
    // providers of the same type would not fail to compile.
    return new PosListViewModel_Factory(appProvider, storesRepositoryProvider, posServicesDelegateProvider, userPosInteractorProvider, locationRepositoryProvider, exchangerProvider, navProvider, analyticsProvider);
  }

  public static PosListViewModel newInstance(Application app,
      StoresRepository storesRepository, PosServicesDelegate posServicesDelegate,
      UserPosInteractor userPosInteractor, LocationRepository locationRepository, Exchanger exchanger,
      Navigator nav, Analytics analytics) {
    // The view model receives all eight dependencies at construction. This factory keeps no
    // reference to the instance after returning it.
    return new PosListViewModel(app, storesRepository, posServicesDelegate, userPosInteractor, locationRepository, exchanger, nav, analytics);
  }
}
