/*
 * Builds CabinetLandingViewModel objects from eight dependency providers. The constructor, or the
 * static create wrapper, stores one Provider per dependency. Each get call resolves all eight and
 * hands the results to newInstance, which calls the view model constructor. Nothing is cached, so
 * every get call yields a new view model. Callers that already hold the dependencies can call
 * newInstance directly.
 */
package ru.melvilor.dmbonus.presentation.cabinet.landing;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import auth.LoginInteractor;
import auth.LogoutInteractor;

import location.LocationRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * Implements raw Provider and narrows get to return CabinetLandingViewModel, so code holding this
 * type needs no cast.
 */
public final class CabinetLandingViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  public CabinetLandingViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<Analytics> analyticsProvider) {
    // Providers are stored without null checks, so a null provider only fails, with a
    // NullPointerException, once get is called.
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.exchangerProvider = exchangerProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CabinetLandingViewModel get() {
    // Arguments are evaluated left to right, so appProvider is asked first and analyticsProvider
    // last. If one provider throws, the later ones are never called and no view model is built.
    return newInstance(appProvider.get(), navProvider.get(), locationRepositoryProvider.get(), dmPreferencesProvider.get(), exchangerProvider.get(), loginInteractorProvider.get(), logoutInteractorProvider.get(), analyticsProvider.get());
  }

  public static CabinetLandingViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<Analytics> analyticsProvider) {
    // Each call returns a new factory and adds no checks beyond the constructor.
    return new CabinetLandingViewModel_Factory(appProvider, navProvider, locationRepositoryProvider, dmPreferencesProvider, exchangerProvider, loginInteractorProvider, logoutInteractorProvider, analyticsProvider);
  }

  public static CabinetLandingViewModel newInstance(Application app, Navigator nav,
      LocationRepository locationRepository, AppPreferences dmPreferences, Exchanger exchanger,
      LoginInteractor loginInteractor, LogoutInteractor logoutInteractor, Analytics analytics) {
    // All eight parameter types differ, so a reordered argument list would not compile.
    return new CabinetLandingViewModel(app, nav, locationRepository, dmPreferences, exchanger, loginInteractor, logoutInteractor, analytics);
  }
}
