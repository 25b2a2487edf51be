/*
 * Assembles AuthOfferViewModel objects from eight javax.inject providers, one for each value the
 * view model is built from. The constructor and create() only store the providers. get() resolves
 * each one and passes the results to newInstance(), the single place that calls the view model
 * constructor. Callers that already hold all eight values can also call newInstance() directly.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.offer;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import interactor.LoginInteractor;
import interactor.LogoutInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.presentation.cabinet.auth.AuthNavigation;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class AuthOfferViewModel_Factory implements Provider<AuthOfferViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<AuthNavigation> authNavigationProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * No provider is null-checked here, so a missing one surfaces only when get() dereferences it.
   */
  public AuthOfferViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<AuthNavigation> authNavigationProvider, Provider<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.authNavigationProvider = authNavigationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AuthOfferViewModel get() {
    // Providers are called left to right, from appProvider to analyticsProvider, once per get(),
    // and a new view model results every time. If one provider throws, the later ones are never
    // queried.
    return newInstance(appProvider.get(), navProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get(), loginInteractorProvider.get(), logoutInteractorProvider.get(), authNavigationProvider.get(), analyticsProvider.get());
  }

  public static AuthOfferViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<AuthNavigation> authNavigationProvider, Provider<Analytics> analyticsProvider) {
    return new AuthOfferViewModel_Factory(appProvider, navProvider, exchangerProvider, dmPreferencesProvider, loginInteractorProvider, logoutInteractorProvider, authNavigationProvider, analyticsProvider);
  }

  public static AuthOfferViewModel newInstance(Application app, Navigator nav, Exchanger exchanger,
      AppPreferences dmPreferences, LoginInteractor loginInteractor,
      LogoutInteractor logoutInteractor, AuthNavigation authNavigation, Analytics analytics) {
    // The view model constructor must accept these eight values in this order. Any change to its
    // parameters must be mirrored here, in get(), and in the constructor and create() signatures,
    // which carry the same eight dependencies in the same order.
    return new AuthOfferViewModel(app, nav, exchanger, dmPreferences, loginInteractor, logoutInteractor, authNavigation, analytics);
  }
}
