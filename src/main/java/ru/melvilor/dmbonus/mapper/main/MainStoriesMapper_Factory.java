/*
 * Creates a new MainStoriesMapper on each get call from five providers: Application,
 * AuthStateInteractor, Navigator, AppPreferences and Analytics. The factory only stores the
 * providers when built. Every get resolves all five, in declaration order, and hands them to
 * newInstance, which is the only place the mapper's constructor is called. Callers that already
 * hold the objects can call newInstance directly and bypass the providers.
 */
package ru.melvilor.dmbonus.mapper.main;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import auth.AuthStateInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class MainStoriesMapper_Factory implements Provider<MainStoriesMapper> {
  private final Provider<Application> appProvider;

  /**
   * This provider yields the auth state object that the mapper receives as its second constructor
   * argument.
   */
  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  public MainStoriesMapper_Factory(Provider<Application> appProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<Navigator> navProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.navProvider = navProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MainStoriesMapper get() {
    // The arguments are evaluated left to right: Application, auth state, Navigator, preferences,
    // then Analytics. If any provider throws, later providers are not queried and no mapper is
    // made.
    return newInstance(appProvider.get(), authStateInteractorProvider.get(), navProvider.get(), dmPreferencesProvider.get(), analyticsProvider.get());
  }

  public static MainStoriesMapper_Factory create(Provider<Application> appProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<Navigator> navProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    return new MainStoriesMapper_Factory(appProvider, authStateInteractorProvider, navProvider, dmPreferencesProvider, analyticsProvider);
  }

  /**
   * The parameter order here must match the mapper's constructor; get and create rely on the same
   * order.
   */
  public static MainStoriesMapper newInstance(Application app,
      AuthStateInteractor authStateInteractor, Navigator nav, AppPreferences dmPreferences,
      Analytics analytics) {
    return new MainStoriesMapper(app, authStateInteractor, nav, dmPreferences, analytics);
  }
}
